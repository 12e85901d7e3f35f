package com.mideno.print.views.english;

import com.mideno.print.Http.ServiceInterface;
import com.mideno.print.views.base.Contants;

/**
 * 英语作文搜索: the composition search over the English compositions, with its own history; a
 * result opens the detail as type "english". Views bind through the parent's binding.
 */
public class SearchCompositionActivity extends com.mideno.print.views.chinese.SearchCompositionActivity {

    public SearchCompositionActivity() {
        history_key = Contants.SP_ENGLISH_COMPOSITION_SEARCH_HISTORY;
        list_action = ServiceInterface.get_yy_composition;
        detail_type = "english";
    }
}
