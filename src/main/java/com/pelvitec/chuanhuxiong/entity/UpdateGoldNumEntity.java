/*
 * Carries three int coin figures: the user's owned total, an amount gained and an amount lost.
 */
package com.pelvitec.chuanhuxiong.entity;

public class UpdateGoldNumEntity {
    /**
     * userOwnGoldCoin : 0
     * goldCoin : 0
     * lossCoin : 0
     */

    private int userOwnGoldCoin;
    /**
     * The three counts are independent fields, and nothing here checks that the owned total
     * matches any sum of the other two.
     */
    private int goldCoin;
    private int lossCoin;

    public int getUserOwnGoldCoin() {
        return userOwnGoldCoin;
    }

    public void setUserOwnGoldCoin(int userOwnGoldCoin) {
        this.userOwnGoldCoin = userOwnGoldCoin;
    }

    public int getGoldCoin() {
        return goldCoin;
    }

    public void setGoldCoin(int goldCoin) {
        this.goldCoin = goldCoin;
    }

    public int getLossCoin() {
        return lossCoin;
    }

    public void setLossCoin(int lossCoin) {
        this.lossCoin = lossCoin;
    }
}
