package com.example.getpasspos.Infrastructure;

/**
 * The device's ticket summary: each product as "code|name|rate", the sales limit and the total
 * sold so far.
 */
public class ListData {
    private String diesel, petrol, limitAmount, totalAmount;

    public ListData() {
    }

    public ListData(String diesel, String petrol, String limitAmount, String totalAmount) {
        this.diesel = diesel;
        this.petrol = petrol;
        this.limitAmount = limitAmount;
        this.totalAmount = totalAmount;
    }

    public String getDiesel() {
        return diesel;
    }

    public String getPetrol() {
        return petrol;
    }

    public String getLimitAmount() {
        return limitAmount;
    }

    public String getTotalAmount() {
        return totalAmount;
    }
}
