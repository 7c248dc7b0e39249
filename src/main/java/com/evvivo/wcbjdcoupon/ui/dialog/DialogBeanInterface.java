package com.evvivo.wcbjdcoupon.ui.dialog;

/**
 * 放进 DialogHelper 弹窗队列的数据。getMd5 是去重用的键；其余是弹窗显示的内容：
 * 头像 picUrl、昵称 username、文字 txt，wxAlias 是微信二维码图片地址（可保存到相册）。
 */
public interface DialogBeanInterface {

    String getMd5();

    String getWxAlias();

    String getPicUrl();

    String getUsername();

    String getTxt();
}
