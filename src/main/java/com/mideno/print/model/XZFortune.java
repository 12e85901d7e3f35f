/*
 * Holds a horoscope reply in two nested parts: today's summary text, and the week's health and
 * money texts.
 */
package com.mideno.print.model;

/**
 * 星座运势 (get_today_lucky): today's summary, and the week's health and money texts.
 */
public class XZFortune {
    /**
     * Both parts start as empty objects, so getToday() and getWeek() return non-null unless a
     * setter replaces them with null, while their strings stay null until filled.
     */
    Today today = new Today();
    Week week = new Week();

    public Today getToday() {
        return today;
    }

    public void setToday(Today today) {
        this.today = today;
    }

    public Week getWeek() {
        return week;
    }

    public void setWeek(Week week) {
        this.week = week;
    }

    public static class Today {
        String presummary;

        public String getPresummary() {
            return presummary;
        }

        public void setPresummary(String presummary) {
            this.presummary = presummary;
        }
    }

    public static class Week {
        String health;
        String money;

        public String getHealth() {
            return health;
        }

        public void setHealth(String health) {
            this.health = health;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }
    }
}
