/*
 * Builds the common-question list of seven entries from string resources. Each title is paired
 * with the description at the same index.
 */
package cn.ab.xz.util;

import com.jalvorix.mobao.android305.R;
import com.jalvorix.mobao.android305.entity.personal.CommonQuestion;
import com.jalvorix.mobao.android305.presenter.BaseApplication;

import java.util.ArrayList;
import java.util.List;

public class CommonQuestionProvider {
    public static List<CommonQuestion> buildCommonQuestions(){
        // titleIds and descIDs must keep the same length and order. The loop runs over titleIds
        // and reads descIDs with the same index, so a shorter descIDs throws
        // ArrayIndexOutOfBoundsException and extra entries in a longer one are ignored.
        int[] titleIds ={
                R.string.question_title2,
                R.string.question_title3,
                R.string.question_title4,
                R.string.question_title5,
                R.string.question_title6,
                R.string.question_title7,
                R.string.question_title8,

        };
        int[] descIDs ={
                R.string.question_desc2,
                R.string.question_desc3,
                R.string.question_desc4,
                R.string.question_desc5,
                R.string.question_desc6,
                R.string.question_desc7,
                R.string.question_desc8,
        };
        List<CommonQuestion> questions = new ArrayList<>();
        for (int i = 0; i<titleIds.length;i++){
            CommonQuestion item = new CommonQuestion();
            // The strings are resolved through the application context on every call, so each call
            // returns new objects.
            item.setTitle(BaseApplication.getContext().getString(titleIds[i]));
            item.setDescription(BaseApplication.getContext().getString(descIDs[i]));
            questions.add(item);
        }
        return questions;

    }

}
