/*
 * Defines a fixed catalogue of remote operations, each constant pairing a model string with an
 * action string plus three further strings that every constant here sets to empty. Callers read
 * the pair through getModel and getAction. Because each enum constant is a single shared instance,
 * any setter call changes the value seen by every later reader of that constant for the rest of
 * the process.
 */
package com.mideno.print.Http;

public enum  ServiceInterface {

    /**
     * The constant name usually equals the action string, but not always, so code that builds a
     * request should read getAction rather than name().
     */
    switch_open("index","switch_open","","",""),
    open_kg("test","open_kg","","",""),
    get_hard_version("Client","get_hard_version","","",""),
    getnewversion("Client","getnewversion","","",""),
    get_common_setting("Client","get_common_setting","","",""),
    get_consume_material_list("Client","get_consume_material_list","","",""),
    get_banner_list("set","get_banner_list","","",""),
    goto_shop("set","goto_shop","","",""),
    get_ps_switch("set","get_ps_switch","","",""),
    get_new_agreement_notify("member","get_new_agreement_notify","","",""),
    get_mileage_rank("mileage","get_mileage_rank","","",""),
    add_mileage("mileage","add_mileage","","",""),
    add_print_count("Material","add_print_count","","",""),
    get_qrcode("member","get_qrcode","","",""),
    get_sts_info("set","get_sts_info","","",""),
    add_feedback("set","add_feedback","","",""),
    get_machine_list("set","get_machine_list","","",""),
    common_pro("set","common_pro","","",""),
    get_feedback_list("set","get_feedback_list","","",""),
    get_sys_message("set","get_sys_message","","",""),
    my_message_init("Member","my_message_init","","",""),
    get_type_msg_list("Member","get_type_msg_list","","",""),
    read_msg("Member","read_msg","","",""),
    idcheckv2("idcheck","idcheckv2","","",""),
    check_membervalid("idcheck","check_membervalid","","",""),
    /**
     * Here the action differs from the constant name: sendCode sends send_code, and the next lines
     * send member_login, member_register and set_pwd for login, register and forget.
     */
    sendCode("Member","send_code","","",""),
    login("Member","member_login","","",""),
    other_member_login("Member","other_member_login","","",""),
    register("Member","member_register","","",""),
    forget("Member","set_pwd","","",""),
    change_msg("Member","change_msg","","",""),
    member_destory("member","member_destory","","",""),
    collect_new_machine("set","collect_new_machine","","",""),
    ttf("Robot","ttf","","",""),
    text("Robot","text","","",""),
    theme("Robot","theme","","",""),
    sticky("Robot","sticky","","",""),
    emoticon("Robot","emoticon","","",""),
    /**
     * index is an ordinary constant name, so ServiceInterface.valueOf("index") returns this entry
     * with model web.
     */
    index("web","index","","",""),
    tag_add("web","tag_add","","",""),
    web_add("web","web_add","","",""),
    web_delete("web","web_delete","","",""),
    tag_delete("web","tag_delete","","",""),
    check_is_collect_by_group("Material","check_is_collect_by_group","","",""),
    add_collect_group("Material","add_collect_group","","",""),
    add_mc_image("Material","add_mc_image","","",""),
    del_mc_image("Material","del_mc_image","","",""),
    my_collect_list("Material","my_collect_list","","",""),
    /**
     * Model strings are stored exactly as written, so comment uses lower-case material while most
     * neighbours use Material; a case-sensitive comparison on getModel treats them as different.
     */
    comment("material","comment","","",""),
    dz_material("Material","dz_material","","",""),
    add_read_count("Material","add_read_count","","",""),
    del_collect_group("Material","del_collect_group","","",""),
    change_collect_group("Material","change_collect_group","","",""),
    pub_material("Material","pub_material","","",""),
    batch_del_image("Material","batch_del_image","","",""),
    del_material_member("Material","del_material_member","","",""),
    check_is_collect_by_one("Material","check_is_collect_by_one","","",""),
    get_poetry_label("Hy","get_poetry_label","","",""),
    get_poetry_list("Hy","get_poetry_list","","",""),
    get_composition_list("Hy","get_composition_list","","",""),
    /**
     * The hy prefix keeps this constant apart from get_material_list below; both send the action
     * get_material_list, under model Hy here and Material there.
     */
    hyget_material_list("Hy","get_material_list","","",""),
    get_idiom_list("Hy","get_idiom_list","","",""),
    comprehensive_seach("Hy","comprehensive_seach","","",""),
    get_material_type_list("Material","get_material_type_list","","",""),
    get_material_list("Material","get_material_list","","",""),
    get_material_detail("Material","get_material_detail","","",""),
    get_comment_list("material","get_comment_list","","",""),
    get_five_font_list("material","get_five_font_list","","",""),
    get_daren_list("material","get_daren_list","","",""),
    get_hot_search("Material","get_hot_search","","",""),
    get_person_info("Material","get_person_info","","",""),
    get_center_info("Member","get_center_info","","",""),
    getServiceImg("set","getServiceImg","","",""),
    add_member_concern("concern","add_member_concern","","",""),
    get_my_concernfans_list("concern","get_my_concernfans_list","","",""),
    tipoff_material("Material","tipoff_material","","",""),
    get_topic_subject_list("Topic","get_topic_subject_list","","",""),
    get_subject_icon_list("Topic","get_subject_icon_list","","",""),
    add_member_subject("Topic","add_member_subject","","",""),
    delete_member_subject("Topic","delete_member_subject","","",""),
    change_member_subject("Topic","change_member_subject","","",""),
    add_wrong_subject("Topic","add_wrong_subject","","",""),
    get_my_wrong_list("Topic","get_my_wrong_list","","",""),
    delete_member_wrong("Topic","delete_member_wrong","","",""),
    transfer_ct("Topic","transfer_ct","","",""),
    change_wrong_subject("Topic","change_wrong_subject","","",""),
    /**
     * Several constants share the action search_questions and differ only by model (Ct, aft,
     * xkct); aft_search_questions and qywsearchquestions carry an identical model and action, so
     * they yield the same pair of values.
     */
    search_questions("Ct","search_questions","","",""),
    aft_search_questions("aft","search_questions","","",""),
    xkct_search_questions("xkct","search_questions","","",""),
    hwlct("ct","hwlct","","",""),
    qywsearchquestions("aft","search_questions","","",""),
    /**
     * ydct and searchQuestions both send the camel-case action searchQuestions, told apart only by
     * model ydct versus ps.
     */
    ydct("ydct","searchQuestions","","",""),
    getJx("aft","getJx","","",""),
    searchQuestions("ps","searchQuestions","","",""),
    get_member_study("Yy","get_member_study","","",""),
    member_day_study("Yy","member_day_study","","",""),
    get_word_detail("Yy","get_word_detail","","",""),
    get_translation_setting("Yy","get_translation_setting","","",""),
    online_translation("Yy","online_translation","","",""),
    get_search_list_by_word("Yy","get_search_list_by_word","","",""),
    update_study_plan("Yy","update_study_plan","","",""),
    get_member_word_book("Yy","get_member_word_book","","",""),
    get_word_icon_list("Yy","get_word_icon_list","","",""),
    add_member_word_study("Yy","add_member_word_study","","",""),
    del_member_word_book("Yy","del_member_word_book","","",""),
    add_word_to_book("Yy","add_word_to_book","","",""),
    get_word_list("Yy","get_word_list","","",""),
    get_study_list("Yy","get_study_list","","",""),
    del_my_book_words("Yy","del_my_book_words","","",""),
    continue_study("Yy","continue_study","","",""),
    get_yy_composition("Yy","get_yy_composition","","",""),
    /**
     * The Xk group uses snake_case actions, whereas the jy group near the end uses camelCase ones,
     * so jyget_zt_list sends getZtList while get_zt_list here sends get_zt_list under Xk.
     */
    get_base_info("Xk","get_base_info","","",""),
    choose_chapter_init("Xk","choose_chapter_init","","",""),
    choose_chapter("Xk","choose_chapter","","",""),
    get_search_init("Xk","get_search_init","","",""),
    get_zt_list("Xk","get_zt_list","","",""),
    collect_question("Xk","collect_question","","",""),
    del_question("Xk","del_question","","",""),
    get_collect_search_init("Xk","get_collect_search_init","","",""),
    my_question_collect_list("Xk","my_question_collect_list","","",""),
    recommend_question("Xk","recommend_question","","",""),
    get_print_search_init("Xk","get_print_search_init","","",""),
    my_print_log("Xk","my_print_log","","",""),
    del_print_log("Xk","del_print_log","","",""),
    batch_add_print_log("Xk","batch_add_print_log","","",""),
    get_formula_list("formula","get_formula_list","","",""),
    get_formula_type_list("formula","get_formula_type_list","","",""),
    get_formula_home_init("formula","get_formula_home_init","","",""),
    get_score_init("member","get_score_init","","",""),
    get_score("member","get_score","","",""),
    get_member_score_list("member","get_member_score_list","","",""),
    /**
     * Set with a capital S differs from the set model used by goto_shop and others; no value is
     * normalised anywhere in this enum.
     */
    goto_score_mall("Set","goto_score_mall","","",""),
    upload_voice("material","upload_voice","","",""),
    bk_list("fh","bk_list","","",""),
    fh_list("fh","fh_list","","",""),
    get_paper_list("fh","get_paper_list","","",""),
    get_paper_list_new("fh","get_paper_list_new","","",""),
    get_home_data("lable","get_home_data","","",""),
    get_all_labletype_list("lable","get_all_labletype_list","","",""),
    add_lable("lable","add_lable","","",""),
    get_list_by_thetype("lable","get_list_by_thetype","","",""),
    get_article_list("fh","get_article_list","","",""),
    get_yl_type("fh","get_yl_type","","",""),
    get_yl_list("lable","get_yl_list","","",""),
    get_my_collect_lable("lable","get_my_collect_lable","","",""),
    cancle_collect_lable("lable","cancle_collect_lable","","",""),
    collect_lable("lable","collect_lable","","",""),
    add_yl_lable("fh","add_yl_lable","","",""),
    allstar("Star","allstar","","",""),
    get_today_lucky("Star","get_today_lucky","","",""),
    getXinkouWords("game","getXinkouWords","","",""),
    getWdWords("game","getWdWords","","",""),
    getFHWXWords("game","getFHWXWords","","",""),
    /**
     * zs shares nothing with its strings: both its model and its action are business.
     */
    zs("business","business","","",""),
    getBq("game","getBq","","",""),
    pubBqMaterial("game","pubBqMaterial","","",""),
    getBqDetail("game","getBqDetail","","",""),
    getErase("ps","getErase","","",""),
    /**
     * getEraseDeli sends the action getEraseZy, so searching for that action string will not turn
     * up this constant name.
     */
    getEraseDeli("ps","getEraseZy","","",""),
    getSubject("jy","getSubject","","",""),
    getJc("jy","getJc","","",""),
    jyget_zt_list("jy","getZtList","","",""),
    getSearchInit("jy","getSearchInit","","",""),
    getZsd("jy","getZsd","","",""),
    getZtDetail("jy","getZtDetail","","",""),
    /**
     * The semicolon after this constant ends the list; new constants go before it, and each needs
     * all five constructor arguments.
     */
    recommendQuestion("jy","recommendQuestion","","","");
    /**
     * Fields are not final, so the setters below can overwrite them on the shared constant
     * instance.
     */
    private String model;
    private String action;
    /**
     * version, desc and param are empty strings in every constant above, so their getters return
     * an empty string rather than null unless a setter stores something else.
     */
    private String version;
    private String desc;
    private String param;

    /**
     * Enum constructors are implicitly private and run once per constant, in declaration order,
     * when the enum class is initialised.
     */
    ServiceInterface(String model, String action, String version, String desc, String param){
        this.model = model;
        this.action = action;
        this.version = version;
        this.desc = desc;
        this.param = param;
    }
    public String getModel() {
        return model;
    }

    /**
     * Since each constant has exactly one instance, a new model set here is what every caller in
     * the process sees from then on.
     */
    public void setModel(String model) {
        this.model = model;
    }

    public String getAction() {
        return action;
    }

    /**
     * Same shared-state effect as setModel: the new action is returned by every later getAction
     * call on this constant.
     */
    public void setAction(String action) {
        this.action = action;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getParam() {
        return param;
    }

    /**
     * Each constant has its own fields, so setting param on one constant leaves every other
     * constant unchanged.
     */
    public void setParam(String param) {
        this.param = param;
    }

}
