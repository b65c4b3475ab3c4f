/*
 * Shop card package that can move between Android components as a Parcelable. writeToParcel writes
 * the seven strings in a fixed order, and the Parcel constructor reads them back in that same
 * order, which is what keeps each value in its own field. CardShopAdapter hands instances to its
 * listener for buying or for opening details.
 */
package com.example.fullenergy.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A card package in the shop (shop/shopLists, shop/goodsInfo); true_discount "1" shows cost_price
 * struck through; content is the detail page URL.
 */
public class CardInfoBean implements Parcelable {

    private String id;
    private String goodsname;
    private String company;
    private String price;
    private String cost_price;
    private String true_discount;
    private String content;

    public String getId() {
        return id;
    }

    public String getGoodsname() {
        return goodsname;
    }

    public String getCompany() {
        return company;
    }

    public String getPrice() {
        return price;
    }

    public String getCost_price() {
        return cost_price;
    }

    public String getTrue_discount() {
        return true_discount;
    }

    public String getContent() {
        return content;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcelled contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the reads in CardInfoBean(Parcel); a new field has to be added at
        // the same position in both.
        dest.writeString(id);
        dest.writeString(goodsname);
        dest.writeString(company);
        dest.writeString(price);
        dest.writeString(cost_price);
        dest.writeString(true_discount);
        dest.writeString(content);
    }

    /**
     * Public no-argument constructor; the Parcel constructor is protected, so outside code creates
     * instances here or through CREATOR.
     */
    public CardInfoBean() {
    }

    protected CardInfoBean(Parcel in) {
        id = in.readString();
        goodsname = in.readString();
        company = in.readString();
        price = in.readString();
        cost_price = in.readString();
        true_discount = in.readString();
        content = in.readString();
    }

    /**
     * CREATOR is the static field Android looks up by name to rebuild instances; newArray only
     * allocates the array and leaves its entries null.
     */
    public static final Creator<CardInfoBean> CREATOR = new Creator<CardInfoBean>() {
        @Override
        public CardInfoBean createFromParcel(Parcel in) {
            return new CardInfoBean(in);
        }

        @Override
        public CardInfoBean[] newArray(int size) {
            return new CardInfoBean[size];
        }
    };
}
