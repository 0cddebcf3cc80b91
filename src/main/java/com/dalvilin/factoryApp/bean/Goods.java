/*
 * Models a product as String properties, each with a getter and setter that read or write it
 * directly. Quantities, sales volume and both prices are text, so arithmetic or comparison needs
 * parsing first, and none of them is checked against the others.
 */
package com.dalvilin.factoryApp.bean;

import java.io.Serializable;

/*
* 	商品表
*/
public class Goods implements Serializable {
    /*商品ID*/
    private String GoodsID;
    /**
     * The ID and the separate goods number are two independent strings; neither is generated,
     * checked for uniqueness or tied to the other.
     */
    public String getGoodsID() {
        return GoodsID;
    }
    public void setGoodsID(String goodsID) {
        GoodsID = goodsID;
    }
    /*商品编号*/
    private String GoodsNumber;
    public String getGoodsNumber() {
        return GoodsNumber;
    }
    public void setGoodsNumber(String goodsNumber) {
        GoodsNumber = goodsNumber;
    }
    /*商品名称*/
    private String GoodsName;
    public String getGoodsName() {
        return GoodsName;
    }
    public void setGoodsName(String goodsName) {
        GoodsName = goodsName;
    }
    /*商品概述*/
    private String GoodsSynopsis;
    public String getGoodsSynopsis() {
        return GoodsSynopsis;
    }
    public void setGoodsSynopsis(String goodsSynopsis) {
        GoodsSynopsis = goodsSynopsis;
    }
    /*商品销量*/
    private String GoodsSalesVolume;
    public String getGoodsSalesVolume() {
        return GoodsSalesVolume;
    }
    public void setGoodsSalesVolume(String goodsSalesVolume) {
        GoodsSalesVolume = goodsSalesVolume;
    }
    /*商品数量*/
    private String GoodsQuantity;
    public String getGoodsQuantity() {
        return GoodsQuantity;
    }
    public void setGoodsQuantity(String goodsQuantity) {
        GoodsQuantity = goodsQuantity;
    }
    /*商品单位*/
    private String GoodsUnit;
    public String getGoodsUnit() {
        return GoodsUnit;
    }
    public void setGoodsUnit(String goodsUnit) {
        GoodsUnit = goodsUnit;
    }
    /*商品价格*/
    private String GoodsPrice;
    /**
     * Price and VIP price are stored separately with no rule between them, so a VIP price above
     * the normal price is kept as given.
     */
    public String getGoodsPrice() {
        return GoodsPrice;
    }
    public void setGoodsPrice(String goodsPrice) {
        GoodsPrice = goodsPrice;
    }
    /*商品VIP价格*/
    private String GoodsVIPPrice;
    public String getGoodsVIPPrice() {
        return GoodsVIPPrice;
    }
    public void setGoodsVIPPrice(String goodsVIPPrice) {
        GoodsVIPPrice = goodsVIPPrice;
    }
    /*商品详细信息*/
    private String GoodsDestails;
    /**
     * The detail property's bean name comes from getGoodsDestails, so mappers and callers must use
     * that spelling.
     */
    public String getGoodsDestails() {
        return GoodsDestails;
    }
    public void setGoodsDestails(String goodsDestails) {
        GoodsDestails = goodsDestails;
    }
    /*商品图片*/
    private String GoodsImage;
    /**
     * The image is a single string, so several images would have to be packed into it by the
     * caller.
     */
    public String getGoodsImage() {
        return GoodsImage;
    }
    public void setGoodsImage(String goodsImage) {
        GoodsImage = goodsImage;
    }
}
