/*
 * Supplies Retrofit converters that parse JSON with a Gson whose type adapter factory tolerates
 * mismatched shapes. When a bean, map, collection or array is expected but the JSON holds another
 * kind of value, that value is skipped and null is returned. Request and response conversion both
 * go to a standard GsonConverterFactory built on that same Gson. MyObjectJsonDeserializer exposes
 * the Gson so it can be plugged into another GsonBuilder.
 */
package com.evvivo.wcbjdcoupon.http.rxretrofit;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Collection;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit 的 Gson 转换器。
 * 服务器在没有数据时，对象字段常返回 "data": "" 或 "data": []，列表字段也可能返回 ""，
 * 标准 Gson 会因此抛出 JsonSyntaxException。这里把这类类型不符的值当作 null 处理。
 */
public class MyGsonConverterFactory extends Converter.Factory {

    public static MyGsonConverterFactory create() {
        return new MyGsonConverterFactory();
    }

    /**
     * Built with each instance, but it always wraps the single static tolerant Gson held by
     * MyObjectJsonDeserializer.
     */
    private final GsonConverterFactory delegate = GsonConverterFactory.create(MyObjectJsonDeserializer.GSON);

    private MyGsonConverterFactory() {
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        return delegate.responseBodyConverter(type, annotations, retrofit);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        return delegate.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
    }

    /**
     * 宽容的反序列化器，可用 GsonBuilder.registerTypeHierarchyAdapter(Object.class, ...) 注册：
     * 整个 json 交给内部带容错的 Gson 解析（内部 Gson 不含本反序列化器，不会递归）。
     */
    public static class MyObjectJsonDeserializer implements JsonDeserializer<Object> {

        static final Gson GSON = new GsonBuilder()
                .registerTypeAdapterFactory(new TolerantTypeAdapterFactory())
                .create();

        @Override
        public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            return GSON.fromJson(json, typeOfT);
        }
    }

    /**
     * 期望对象却收到字符串、数字、布尔或数组，期望列表/数组却收到非数组时，跳过该值并返回 null
     */
    private static class TolerantTypeAdapterFactory implements TypeAdapterFactory {

        @Override
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
            Class<? super T> raw = type.getRawType();
            // Arrays and Collection subtypes must arrive as a JSON array. Every other type that
            // passes the next check must arrive as a JSON object.
            final boolean expectArray = raw.isArray() || Collection.class.isAssignableFrom(raw);
            // Maps count as beans. So does any class that is not primitive, not an enum, not a
            // JsonElement and not in a java. package. For example, String and Integer fail the
            // name test, while List is caught by expectArray instead.
            boolean isBeanOrMap = Map.class.isAssignableFrom(raw)
                    || (!raw.isPrimitive() && !raw.isEnum() && !raw.getName().startsWith("java.")
                    && !JsonElement.class.isAssignableFrom(raw));
            // 字符串、数字、布尔等基本值交给 Gson 默认处理
            if (!expectArray && !isBeanOrMap) {
                // Returning null lets Gson move on to its next factory for this type.
                return null;
            }
            final boolean expectObject = !expectArray;
            // getDelegateAdapter skips this factory, so the wrapped adapter is Gson's normal one
            // and the wrapping does not recurse.
            final TypeAdapter<T> delegate = gson.getDelegateAdapter(this, type);
            return new TypeAdapter<T>() {
                @Override
                public void write(JsonWriter out, T value) throws IOException {
                    delegate.write(out, value);
                }

                @Override
                public T read(JsonReader in) throws IOException {
                    JsonToken token = in.peek();
                    if (token == JsonToken.NULL) {
                        in.nextNull();
                        return null;
                    }
                    boolean isArray = token == JsonToken.BEGIN_ARRAY;
                    boolean isObject = token == JsonToken.BEGIN_OBJECT;
                    // Example: a bean field receiving "data": "" peeks STRING, so the empty string
                    // is skipped and the field becomes null. A list field receiving {} is skipped
                    // the same way.
                    if ((expectArray && !isArray) || (expectObject && !isObject)) {
                        in.skipValue();
                        return null;
                    }
                    return delegate.read(in);
                }
            };
        }
    }
}
