/*
 * Carries one word's printable data as a serializable bean: the word text, two pronunciations with
 * their speak URLs, the translation, part of speech, example sentences and several ids. Every
 * field is package-private and reached through a matching getter and setter that do no checks, so
 * any value, null included, passes through unchanged. The select flag is the only boolean and
 * starts false, so a new instance stays unselected until setSelect(true) is called.
 */
package com.mideno.print.model;

import java.io.Serializable;
import java.util.List;

/**单词打印数据*/
public class WordBO implements Serializable {
    boolean select;//是否选中打印
    String en_example;//英文例句
    String ch_example;//中文例句
    /**
     * The setter stores the caller's list reference and the getter returns it without copying, so
     * edits made through either side show up here; it stays null until set.
     */
    List<EnglishExampleBO> example;//其它例句
    String word; //单词
    String the_day; //时间
    /**
     * Three separate ids are held here (id, word_id and ws_id), and nothing in this class links
     * them, so each caller must read the one that matches where the record came from.
     */
    String id; //id
    String word_id; //单词的id
    String y_pronunciation; //英
    String m_pronunciation; //美式
    String translate; //翻译释义
    String create_time; //创建时间
    String y_speakurl; //语音链接
    String m_speakurl; //语音链接
    String translate_type; //词性
    /**
     * Kept as a string, so checks must compare against the strings 0 and 1 rather than a boolean,
     * and an unset value is null rather than 0.
     */
    String is_collect; //是否收藏 0 未收藏 1 已收藏
    String ws_id; //单词的id (我的收藏中)

    /**
     * Uses the is prefix because the field is a primitive boolean, following bean naming for the
     * select flag.
     */
    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getEn_example() {
        return en_example;
    }

    public void setEn_example(String en_example) {
        this.en_example = en_example;
    }

    public String getCh_example() {
        return ch_example;
    }

    public void setCh_example(String ch_example) {
        this.ch_example = ch_example;
    }

    public List<EnglishExampleBO> getExample() {
        return example;
    }

    public void setExample(List<EnglishExampleBO> example) {
        this.example = example;
    }

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public String getThe_day() {
        return the_day;
    }

    public void setThe_day(String the_day) {
        this.the_day = the_day;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getWord_id() {
        return word_id;
    }

    public void setWord_id(String word_id) {
        this.word_id = word_id;
    }

    public String getY_pronunciation() {
        return y_pronunciation;
    }

    public void setY_pronunciation(String y_pronunciation) {
        this.y_pronunciation = y_pronunciation;
    }

    public String getM_pronunciation() {
        return m_pronunciation;
    }

    public void setM_pronunciation(String m_pronunciation) {
        this.m_pronunciation = m_pronunciation;
    }

    public String getTranslate() {
        return translate;
    }

    public void setTranslate(String translate) {
        this.translate = translate;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getY_speakurl() {
        return y_speakurl;
    }

    public void setY_speakurl(String y_speakurl) {
        this.y_speakurl = y_speakurl;
    }

    public String getM_speakurl() {
        return m_speakurl;
    }

    public void setM_speakurl(String m_speakurl) {
        this.m_speakurl = m_speakurl;
    }

    public String getTranslate_type() {
        return translate_type;
    }

    public void setTranslate_type(String translate_type) {
        this.translate_type = translate_type;
    }

    public String getIs_collect() {
        return is_collect;
    }

    public void setIs_collect(String is_collect) {
        this.is_collect = is_collect;
    }

    public String getWs_id() {
        return ws_id;
    }

    public void setWs_id(String ws_id) {
        this.ws_id = ws_id;
    }
}
