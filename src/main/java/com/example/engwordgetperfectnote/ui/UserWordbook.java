/*
 * Holds one word-book entry as five strings: word name, yinbiao, translation, a date and a
 * date-time. The constructor or the setters fill them. Two getters turn null into an empty string.
 */
package com.example.engwordgetperfectnote.ui;

public class UserWordbook {
    private String wordname;
    private String wordyinbiao;
    private String wordtranslate;
    private String word_date;
    private String word_datetime;


    public UserWordbook(String wordname,String wordyinbiao, String wordtranslate, String word_date, String word_datetime) {
        this.wordname = wordname;
        this.wordyinbiao = wordyinbiao;
        this.wordtranslate = wordtranslate;
        this.word_date = word_date;
        this.word_datetime = word_datetime;
    }

    public String get_wordname() { return wordname; }

    public String get_wordyinbiao() {
        // A null value is replaced by "" and stored back, so the field and every later call stay
        // non-null and callers can use the result directly.
        if(wordyinbiao==null){wordyinbiao="";}
        return wordyinbiao; }

    public String get_wordtranslate() {
        // Same null-to-empty rule as get_wordyinbiao.
        if(wordtranslate==null){wordtranslate="";}
        return wordtranslate; }

    /**
     * Unlike the two getters above, this and get_word_datetime return null unchanged if null was
     * stored.
     */
    public String get_word_date() {
        return word_date;
    }

    public String get_word_datetime() {
        return word_datetime;
    }

    public void set_wordname(String wordname) {
        this.wordname = wordname;
    }

    public void set_wordyinbiao(String wordyinbiao) {
        this.wordyinbiao = wordyinbiao;
    }

    public void set_wordtranslate(String wordtranslate) {
        this.wordtranslate = wordtranslate;
    }

    public void set_word_date(String word_date) {
        this.word_date = word_date;
    }

    public void set_word_datetime(String word_datetime) {
        this.word_datetime = word_datetime;
    }

}
