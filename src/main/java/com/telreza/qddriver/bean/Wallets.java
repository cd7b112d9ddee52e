/*
 * Holds one wallet record in six fields with plain getters and void setters, and has no checks
 * linking the amounts to each other.
 */
package com.telreza.qddriver.bean;

public class Wallets {

    private int id;

    private String lastTime;

    /**
     * The amount fields are primitive ints, so they hold no fractions and read 0 when unset.
     * Nothing here stops withdrawalAmount from exceeding withdrawMax or totalAmount.
     */
    private int totalAmount;

    private int userId;

    private int withdrawMax;

    private int withdrawalAmount;

    public void setId(int id) {
        this.id = id;
    }
    public int getId() {
        return id;
    }

    public void setLastTime(String lastTime) {
        this.lastTime = lastTime;
    }
    public String getLastTime() {
        return lastTime;
    }

    public void setTotalAmount(int totalAmount) {
        this.totalAmount = totalAmount;
    }
    public int getTotalAmount() {
        return totalAmount;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
    public int getUserId() {
        return userId;
    }

    public void setWithdrawMax(int withdrawMax) {
        this.withdrawMax = withdrawMax;
    }
    public int getWithdrawMax() {
        return withdrawMax;
    }

    public void setWithdrawalAmount(int withdrawalAmount) {
        this.withdrawalAmount = withdrawalAmount;
    }
    public int getWithdrawalAmount() {
        return withdrawalAmount;
    }

}
