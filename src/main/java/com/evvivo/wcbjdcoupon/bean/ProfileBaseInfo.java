/*
 * Models a nested result: a code, a message and a DataEntity that gathers user figures, banner
 * entries, the popArr and popArrLevel structures and text fields. All values move through getters
 * and setters, and only one method computes anything. Every class here implements Serializable, so
 * an instance serializes whole only if every object it references is Serializable too.
 * ButtonPopLevelBean and PopArrBean also implement DialogBeanInterface. PopArrBean returns a
 * stored md5 value, while ButtonPopLevelBean builds its md5 from its own fields. No
 * serialVersionUID is declared, so changing a field list breaks reading of earlier serialized
 * copies.
 */
package com.evvivo.wcbjdcoupon.bean;

import com.evvivo.wcbjdcoupon.bean.newhome.NewHomeBean;
import com.evvivo.wcbjdcoupon.ui.dialog.DialogBeanInterface;

import java.io.Serializable;
import java.util.List;

public class ProfileBaseInfo implements Serializable {

    private int code;
    private String message;
    /**
     * Null until set; every nested lookup starts here, so readers must check it before calling any
     * DataEntity getter.
     */
    private DataEntity data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    /**
     * Fields default to null when unset, since every one is an object reference, mostly Strings
     * even where the content may be numeric, such as count_fans and unreadMessageNum.
     */
    public static class DataEntity implements Serializable {

        private UserInfoEntity user_info;
        private String msg;
        private String pastdue_msg;
        private String is_levelup;
        /**
         * Elements are a type declared in NewHomeBean, so serializing a DataEntity with a
         * non-empty banner_list also requires that type to be Serializable.
         */
        private List<NewHomeBean.DataBean.BannerEntity> banner_list;
        private String count_fans;
        private String operator_info;
        private String unreadMessageNum;
        /**
         * Three String fields declared in one statement; each has its own getter and setter
         * further down and starts as null.
         */
        private String recharge_img,recharge_text_wxpay,recharge_text_alipay;
        private String is_start;
        private String isTips;
        /**
         * The getter returns this exact list reference, so a caller that adds or removes entries
         * changes the list the bean holds. A null list and an empty list are different states.
         */
        private List<PopArrBean> popArr;
        private PopArrLevelBean popArrLevel;

        public PopArrLevelBean getPopArrLevel() {
            return popArrLevel;
        }

        public void setPopArrLevel(PopArrLevelBean popArrLevel) {
            this.popArrLevel = popArrLevel;
        }

        /**
         * Groups two text values, a buttonPop string and a list of ButtonPopLevelBean entries;
         * each field is independent and may be null.
         */
        public static class PopArrLevelBean implements Serializable {

            private String button;
            private String txt;
            private String buttonPop;
            /**
             * Each element supplies its md5 by concatenating its fields, so two entries with equal
             * username, txt and picUrl report the same md5 value.
             */
            private List<ButtonPopLevelBean> buttonPopLevel;

            public String getButton() {
                return button;
            }

            public void setButton(String button) {
                this.button = button;
            }

            public String getTxt() {
                return txt;
            }

            public void setTxt(String txt) {
                this.txt = txt;
            }

            public String getButtonPop() {
                return buttonPop;
            }

            public void setButtonPop(String buttonPop) {
                this.buttonPop = buttonPop;
            }

            public List<ButtonPopLevelBean> getButtonPopLevel() {
                return buttonPopLevel;
            }

            public void setButtonPopLevel(List<ButtonPopLevelBean> buttonPopLevel) {
                this.buttonPopLevel = buttonPopLevel;
            }

            /**
             * Implements DialogBeanInterface alongside Serializable, so instances can be handed to
             * code that expects that interface while also travelling inside a serialized
             * ProfileBaseInfo.
             */
            public static class ButtonPopLevelBean implements DialogBeanInterface, Serializable {

                private String username;
                private String txt;
                private String picUrl;
                private String wxAlias;

                public String getUsername() {
                    return username;
                }

                public void setUsername(String username) {
                    this.username = username;
                }

                public String getPicUrl() {
                    return picUrl;
                }

                public void setPicUrl(String picUrl) {
                    this.picUrl = picUrl;
                }

                public String getWxAlias() {
                    return wxAlias;
                }

                public void setWxAlias(String wxAlias) {
                    this.wxAlias = wxAlias;
                }

                public String getTxt() {
                    return txt;
                }

                public void setTxt(String txt) {
                    this.txt = txt;
                }

                /**
                 * Builds the value by plain string concatenation of username, txt and picUrl, with
                 * no hashing applied. For username "u1", txt "hi" and picUrl null it returns
                 * "u1hinull", because Java turns a null operand into the text "null". wxAlias is
                 * left out, so two instances that differ only in wxAlias return the same value.
                 */
                @Override
                public String getMd5() {
                    return username+txt+picUrl;
                }
            }
        }


        /**
         * Unlike ButtonPopLevelBean, this type keeps md5 as a stored field instead of deriving it,
         * so the value stays whatever was set even if txt, img or other fields change later.
         */
        public static class PopArrBean implements DialogBeanInterface, Serializable {

            private String md5;
            /**
             * An int that defaults to 0 when unset, so a missing type and a type of 0 look the
             * same to readers.
             */
            private int type;
            private String picUrl;
            private String wxAlias;
            private String username;
            private String txt;
            private String img;
            private String buttonTxt;
            private String close;
            /**
             * Also an int defaulting to 0; it is separate from the content list and is not derived
             * from its size.
             */
            private int all;
            /**
             * Entries are ContentBean objects, which must stay Serializable for a PopArrBean
             * holding them to serialize.
             */
            private List<ContentBean> content;

            public List<ContentBean> getContent() {
                return content;
            }

            public void setContent(List<ContentBean> content) {
                this.content = content;
            }

            public String getClose() {
                return close;
            }

            public void setClose(String close) {
                this.close = close;
            }

            public int getAll() {
                return all;
            }

            public void setAll(int all) {
                this.all = all;
            }

            /**
             * Satisfies DialogBeanInterface by returning the md5 field exactly as set; it returns
             * null if setMd5 was never called.
             */
            public String getMd5() {
                return md5;
            }

            public void setMd5(String md5) {
                this.md5 = md5;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getPicUrl() {
                return picUrl;
            }

            public String getWxAlias() {
                return wxAlias;
            }

            public void setWxAlias(String wxAlias) {
                this.wxAlias = wxAlias;
            }

            public void setPicUrl(String picUrl) {
                this.picUrl = picUrl;
            }

            public String getUsername() {
                return username;
            }

            public void setUsername(String username) {
                this.username = username;
            }

            public String getTxt() {
                return txt;
            }

            public void setTxt(String txt) {
                this.txt = txt;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public String getButtonTxt() {
                return buttonTxt;
            }

            public void setButtonTxt(String buttonTxt) {
                this.buttonTxt = buttonTxt;
            }

            /**
             * Here type is a String, whereas the enclosing PopArrBean holds type as an int, so the
             * two cannot be compared without converting one of them.
             */
            public static class ContentBean implements Serializable {
                private String img;
                private String type;
                private String title;
                private String link;

                public String getImg() {
                    return img;
                }

                public void setImg(String img) {
                    this.img = img;
                }

                public String getType() {
                    return type;
                }

                public void setType(String type) {
                    this.type = type;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getLink() {
                    return link;
                }

                public void setLink(String link) {
                    this.link = link;
                }
            }

        }

        /**
         * Returns the stored list itself rather than a copy, so changes made by the caller are
         * visible through this DataEntity afterwards.
         */
        public List<PopArrBean> getPopArr() {
            return popArr;
        }

        public void setPopArr(List<PopArrBean> popArr) {
            this.popArr = popArr;
        }

        public String getIsTips() {
            return isTips;
        }

        public void setIsTips(String isTips) {
            this.isTips = isTips;
        }

        public String getIs_start() {
            return is_start;
        }

        public void setIs_start(String is_start) {
            this.is_start = is_start;
        }

        public String getRecharge_text_wxpay() {
            return recharge_text_wxpay;
        }

        public void setRecharge_text_wxpay(String recharge_text_wxpay) {
            this.recharge_text_wxpay = recharge_text_wxpay;
        }

        public String getRecharge_text_alipay() {
            return recharge_text_alipay;
        }

        public void setRecharge_text_alipay(String recharge_text_alipay) {
            this.recharge_text_alipay = recharge_text_alipay;
        }

        public String getRecharge_img() {
            return recharge_img;
        }

        public void setRecharge_img(String recharge_img) {
            this.recharge_img = recharge_img;
        }

        public String getUnreadMessageNum() {
            return unreadMessageNum;
        }

        public void setUnreadMessageNum(String unreadMessageNum) {
            this.unreadMessageNum = unreadMessageNum;
        }

        public String getOperator_info() {
            return operator_info;
        }

        public void setOperator_info(String operator_info) {
            this.operator_info = operator_info;
        }

        public String getIs_levelup() {
            return is_levelup;
        }

        public void setIs_levelup(String is_levelup) {
            this.is_levelup = is_levelup;
        }

        public String getCount_fans() {
            return count_fans;
        }

        public void setCount_fans(String count_fans) {
            this.count_fans = count_fans;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public String getPastdue_msg() {
            return pastdue_msg;
        }

        public void setPastdue_msg(String pastdue_msg) {
            this.pastdue_msg = pastdue_msg;
        }

        public UserInfoEntity getUser_info() {
            return user_info;
        }

        public void setUser_info(UserInfoEntity user_info) {
            this.user_info = user_info;
        }

        public List<NewHomeBean.DataBean.BannerEntity> getBanner_list() {
            return banner_list;
        }

        public void setBanner_list(List<NewHomeBean.DataBean.BannerEntity> banner_list) {
            this.banner_list = banner_list;
        }



        /**
         * Every amount-like field here, such as money, estimate_money, frozenAmount,
         * day_estimate_money and the two "_l" fields, is a String, so arithmetic on them needs
         * parsing and must handle null or non-numeric text.
         */
        public static class UserInfoEntity implements Serializable {

            private String money;
            private String estimate_money;
            private String frozenAmount;
            private String mobile;
            private String username;
            private String level;
            private String picurl;
            private String day_estimate_money;
            private String alipay;
            private String code_num;

            private String openid;
            private String unionId;
            private String nexus_list;

            /**
             * Kept as separate Strings from estimate_money and money; nothing here keeps the pairs
             * consistent, so each must be set on its own.
             */
            private String estimate_money_l;
            private String balance_money_l;

            private String invitecode;

            public String getOpenid() {
                return openid;
            }

            public void setOpenid(String openid) {
                this.openid = openid;
            }

            public String getUnionId() {
                return unionId;
            }

            public void setUnionId(String unionId) {
                this.unionId = unionId;
            }

            public String getAlipay() {
                return alipay;
            }

            public void setAlipay(String alipay) {
                this.alipay = alipay;
            }

            public String getDay_estimate_money() {
                return day_estimate_money;
            }

            public void setDay_estimate_money(String day_estimate_money) {
                this.day_estimate_money = day_estimate_money;
            }

            public String getPicurl() {
                return picurl;
            }

            public void setPicurl(String picurl) {
                this.picurl = picurl;
            }

            public String getLevel() {
                return level;
            }

            public void setLevel(String level) {
                this.level = level;
            }

            public String getUsername() {
                return username;
            }

            public void setUsername(String username) {
                this.username = username;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public String getFrozenAmount() {
                return frozenAmount;
            }

            public void setFrozenAmount(String frozenAmount) {
                this.frozenAmount = frozenAmount;
            }

            public String getEstimate_money() {
                return estimate_money;
            }

            public void setEstimate_money(String estimate_money) {
                this.estimate_money = estimate_money;
            }

            public String getMoney() {
                return money;
            }

            public void setMoney(String money) {
                this.money = money;
            }

            public String getNexus_list() {
                return nexus_list;
            }

            public void setNexus_list(String nexus_list) {
                this.nexus_list = nexus_list;
            }

            public String getCode_num() {
                return code_num;
            }

            public void setCode_num(String code_num) {
                this.code_num = code_num;
            }

            /**
             * The accessors come before the level_name declaration, which Java allows because
             * field order within a class does not affect access from methods.
             */
            public String getLevel_name() {
                return level_name;
            }

            public void setLevel_name(String level_name) {
                this.level_name = level_name;
            }

            /**
             * Declared after its accessors; like the other fields it stays null until
             * setLevel_name is called.
             */
            private String level_name;

            public String getEstimate_money_l() {
                return estimate_money_l;
            }

            public void setEstimate_money_l(String estimate_money_l) {
                this.estimate_money_l = estimate_money_l;
            }

            public String getBalance_money_l() {
                return balance_money_l;
            }

            public void setBalance_money_l(String balance_money_l) {
                this.balance_money_l = balance_money_l;
            }

            public String getInvitecode() {
                return invitecode;
            }

            public void setInvitecode(String invitecode) {
                this.invitecode = invitecode;
            }

            /**
             * Added after the other fields but serialized like them; because no serialVersionUID
             * is fixed, adding or removing fields such as this one changes the computed
             * identifier.
             */
            private String tx_openid;

            public String getTx_openid() {
                return tx_openid;
            }

            public void setTx_openid(String tx_openid) {
                this.tx_openid = tx_openid;
            }
        }
    }
}
