/*
 * Describes one task entry with an id, a name, coin amounts, counters, display texts, a picture
 * address, a route link and one boolean flag. It is a plain data holder whose fields are reached
 * only through getters and setters.
 */
package com.pelvitec.chuanhuxiong.entity;

public class FreeVipTaskEntity {

    /**
     * Primitive ints default to 0 when never set, so an absent value in any int field here cannot
     * be told apart from a real zero.
     */
    private int id;
    private String taskName;
    private int goldCoin;
    private int exchangeCount;
    private int gainOrLoss;
    private String picUrl;
    private String buttonWord;
    private String subhead;
    private int todayCount;
    private String routeLink;
    /**
     * The field keeps the is prefix, but its accessors are isActivateOrPay and setActivateOrPay,
     * so bean-style introspection names the property activateOrPay, not isActivateOrPay.
     */
    private boolean isActivateOrPay;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public int getGoldCoin() {
        return goldCoin;
    }

    public void setGoldCoin(int goldCoin) {
        this.goldCoin = goldCoin;
    }

    public int getExchangeCount() {
        return exchangeCount;
    }

    public void setExchangeCount(int exchangeCount) {
        this.exchangeCount = exchangeCount;
    }

    public int getGainOrLoss() {
        return gainOrLoss;
    }

    public void setGainOrLoss(int gainOrLoss) {
        this.gainOrLoss = gainOrLoss;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getButtonWord() {
        return buttonWord;
    }

    public void setButtonWord(String buttonWord) {
        this.buttonWord = buttonWord;
    }

    public String getSubhead() {
        return subhead;
    }

    public void setSubhead(String subhead) {
        this.subhead = subhead;
    }

    public int getTodayCount() {
        return todayCount;
    }

    public void setTodayCount(int todayCount) {
        this.todayCount = todayCount;
    }

    public String getRouteLink() {
        return routeLink;
    }

    public void setRouteLink(String routeLink) {
        this.routeLink = routeLink;
    }

    public boolean isActivateOrPay() {
        return isActivateOrPay;
    }

    public void setActivateOrPay(boolean activateOrPay) {
        isActivateOrPay = activateOrPay;
    }
}
