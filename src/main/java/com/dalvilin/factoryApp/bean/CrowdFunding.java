/*
 * Carries one crowdfunding record as a flat set of String properties, each stored by its setter
 * and returned unchanged by its getter. No field is validated, defaulted or derived from another,
 * so an instance starts with every property null and keeps whatever text callers put in, including
 * null or empty strings. Amounts, counts, periods and timestamps are all text, which leaves
 * parsing and any consistency between them to the code that reads the object. Serializable lets
 * the whole object be written out as Java serialized data.
 */
package com.dalvilin.factoryApp.bean;

import java.io.Serializable;

/*
* 	众筹表
*/
public class CrowdFunding implements Serializable {
    /*众筹序号*/
    private String CrowdfundingID;
    /**
     * The ID is just another settable string; nothing here makes it unique or non-null. Because
     * equals and hashCode are not overridden, two objects with the same ID are still distinct.
     */
    public String getCrowdfundingID() {
        return CrowdfundingID;
    }
    public void setCrowdfundingID(String crowdfundingID) {
        CrowdfundingID = crowdfundingID;
    }
    /*众筹名称*/
    private String CrowdfundingName;
    public String getCrowdfundingName() {
        return CrowdfundingName;
    }
    public void setCrowdfundingName(String crowdfundingName) {
        CrowdfundingName = crowdfundingName;
    }
    /*众筹发布方类型*/
    private String CrowdfundingPromulgatorType;
    public String getCrowdfundingPromulgatorType() {
        return CrowdfundingPromulgatorType;
    }
    public void setCrowdfundingPromulgatorType(String crowdfundingPromulgatorType) {
        CrowdfundingPromulgatorType = crowdfundingPromulgatorType;
    }
    /*众筹发布人*/
    private String CrowdfundingReleaseMan;
    public String getCrowdfundingReleaseMan() {
        return CrowdfundingReleaseMan;
    }
    public void setCrowdfundingReleaseMan(String crowdfundingReleaseMan) {
        CrowdfundingReleaseMan = crowdfundingReleaseMan;
    }
    /*发布人联系电话*/
    private String CrowdfundingReleaseManPhone;
    public String getCrowdfundingReleaseManPhone() {
        return CrowdfundingReleaseManPhone;
    }
    public void setCrowdfundingReleaseManPhone(String crowdfundingReleaseManPhone) {
        CrowdfundingReleaseManPhone = crowdfundingReleaseManPhone;
    }
    /*发布人邮箱*/
    private String CrowdfundingReleaseManEmail;
    public String getCrowdfundingReleaseManEmail() {
        return CrowdfundingReleaseManEmail;
    }
    public void setCrowdfundingReleaseManEmail(String crowdfundingReleaseManEmail) {
        CrowdfundingReleaseManEmail = crowdfundingReleaseManEmail;
    }
    /*众筹需求详细描述*/
    private String CrowdfundingDetail;
    public String getCrowdfundingDetail() {
        return CrowdfundingDetail;
    }
    public void setCrowdfundingDetail(String crowdfundingDetail) {
        CrowdfundingDetail = crowdfundingDetail;
    }
    /*众筹产品展示图*/
    private String CrowdfundingImage;
    public String getCrowdfundingImage() {
        return CrowdfundingImage;
    }
    public void setCrowdfundingImage(String crowdfundingImage) {
        CrowdfundingImage = crowdfundingImage;
    }
    /*众筹更新时间*/
    private String CrowdfundingUpdateDate;
    /**
     * Update and creation times are separate free-form strings, and this class does not keep the
     * update time at or after the creation time.
     */
    public String getCrowdfundingUpdateDate() {
        return CrowdfundingUpdateDate;
    }
    public void setCrowdfundingUpdateDate(String crowdfundingUpdateDate) {
        CrowdfundingUpdateDate = crowdfundingUpdateDate;
    }
    /*众筹产品创建时间*/
    private String CrowdfundingCreatDate;
    public String getCrowdfundingCreatDate() {
        return CrowdfundingCreatDate;
    }
    public void setCrowdfundingCreatDate(String crowdfundingCreatDate) {
        CrowdfundingCreatDate = crowdfundingCreatDate;
    }
    /*产品价值*/
    private String CrowdfundingValue;
    /**
     * Value, count and money are held as text, so for example "100" and "100.00" are different
     * strings here; compare or total them only after parsing.
     */
    public String getCrowdfundingValue() {
        return CrowdfundingValue;
    }
    public void setCrowdfundingValue(String crowdfundingValue) {
        CrowdfundingValue = crowdfundingValue;
    }
    /*产品数量*/
    private String CrowdfundingNum;
    public String getCrowdfundingNum() {
        return CrowdfundingNum;
    }
    public void setCrowdfundingNum(String crowdfundingNum) {
        CrowdfundingNum = crowdfundingNum;
    }
    /*融资金额*/
    private String CrowdfundingMoney;
    public String getCrowdfundingMoney() {
        return CrowdfundingMoney;
    }
    public void setCrowdfundingMoney(String crowdfundingMoney) {
        CrowdfundingMoney = crowdfundingMoney;
    }
    /*融资周期*/
    private String CrowdfundingPeriod;
    /**
     * The period has no unit attached, so its meaning depends entirely on the text the writer
     * stored.
     */
    public String getCrowdfundingPeriod() {
        return CrowdfundingPeriod;
    }
    public void setCrowdfundingPeriod(String crowdfundingPeriod) {
        CrowdfundingPeriod = crowdfundingPeriod;
    }
    /*众筹状态*/
    private String CrowdfundingState;
    /**
     * State and type are unrestricted strings rather than an enum, so any value a caller sets is
     * kept, including one that no reader recognises.
     */
    public String getCrowdfundingState() {
        return CrowdfundingState;
    }
    public void setCrowdfundingState(String crowdfundingState) {
        CrowdfundingState = crowdfundingState;
    }
    /*众筹类型*/
    private String CrowdfundingType;
    public String getCrowdfundingType() {
        return CrowdfundingType;
    }
    public void setCrowdfundingType(String crowdfundingType) {
        CrowdfundingType = crowdfundingType;
    }
    /*评论*/
    private String CrowdfundingComment;
    /**
     * The comment is a single string, so holding several comments means combining them into one
     * text.
     */
    public String getCrowdfundingComment() {
        return CrowdfundingComment;
    }
    public void setCrowdfundingComment(String crowdfundingComment) {
        CrowdfundingComment = crowdfundingComment;
    }
    /*备注*/
    private String Remark;
    public String getRemark() {
        return Remark;
    }
    public void setRemark(String remark) {
        Remark = remark;
    }
}
