package cn.ab.xz.zc;

import com.jalvorix.mobao.android305.entity.newmall.shopping.ReduceRuleBean;
import com.jalvorix.mobao.android305.utils.Misc;

import cn.ab.xz.util.CommonPromptDialogFragment;

/**
 * The prompt dialog showing a full-reduction rule: its title, each tier and its special rule.
 */
public class ReduceRuleDialog extends CommonPromptDialogFragment {

    public ReduceRuleDialog() {
        ConfirmListener close = new ConfirmListener() {
            @Override
            public void confirm() {
                dismiss();
            }
        };
        setCancelText("关闭").setConfirmText("知道了").setConfirmListener(close);
        setCancelListener(new CancelListener() {
            @Override
            public void cancel() {
                dismiss();
            }
        });
    }

    public void setReduceRule(ReduceRuleBean rule) {
        setTitle(rule.activityRuleTitle == null ? "满减规则" : rule.activityRuleTitle);
        StringBuilder text = new StringBuilder();
        if (rule.reduceNumList != null) {
            for (ReduceRuleBean.ReduceNumGroup tier : rule.reduceNumList) {
                text.append("满").append(Misc.normalDecimalShow(tier.leastNum)).append("元减")
                        .append(Misc.normalDecimalShow(tier.reduceNum)).append("元\n");
            }
        }
        if (rule.specialRule != null) {
            text.append(rule.specialRule);
        }
        setContentText(text.toString().trim());
    }
}
