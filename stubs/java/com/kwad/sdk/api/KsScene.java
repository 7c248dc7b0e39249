/** Stand-in for a Kuaishou ad placement (not served): a plain holder of position and extras. */
package com.kwad.sdk.api;

public class KsScene {

    long posId;
    String promoteId;
    String comment;

    public static class Builder {

        private final KsScene scene = new KsScene();

        public Builder(long posId) {
            scene.posId = posId;
        }

        public Builder promoteId(String promoteId) {
            scene.promoteId = promoteId;
            return this;
        }

        public Builder setComment(String comment) {
            scene.comment = comment;
            return this;
        }

        public KsScene build() {
            return scene;
        }
    }
}
