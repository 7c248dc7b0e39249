package com.evvivo.wcbjdcoupon.bean;

/**
 * 旧版启动页广告；SplashActivity 只留着这个类型的字段，不读任何内容。
 */
public class SplashAdInfo {
}
