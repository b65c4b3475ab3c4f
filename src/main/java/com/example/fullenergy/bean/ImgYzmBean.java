/*
 * Holds one string, img_url, exactly as the reply gives it.
 */
package com.example.fullenergy.bean;

/**
 * Image captcha (login/get_yzm).
 */
public class ImgYzmBean {

    private String img_url;

    public String getImg_url() {
        return img_url;
    }
}
