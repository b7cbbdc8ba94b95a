/*
 * Handles the reply to submitting an evaluation. A network error shows a fixed failure toast, a
 * server-side failure shows the response's message, and success updates the activity's order and
 * views.
 */
package com.bellerel.mk.second.assistant;

import com.bellerel.mk.general.callback.JsonCallback;
import com.bellerel.mk.general.base.BaseEntity;
import com.bellerel.mk.general.common.ToastUtil;
import com.bellerel.mk.second.servermode.order.AppOrderJudgement;
import com.zhy.http.okhttp.callback.IGenericsSerializator;

import okhttp3.Call;

class JudgeCallback extends JsonCallback<BaseEntity> {

    final AssistantActivity activity;

    JudgeCallback(AssistantActivity activity, IGenericsSerializator parser) {
        super(parser);
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        ToastUtil.showToast("提交失敗");
    }

    @Override
    public void onResponse(BaseEntity response, int id) {
        if (response.isSuccess()) {
            // No reload follows: the judgement is built locally from the edit box text and a fixed
            // reply, and updateViews then switches the footer to the detail panel.
            activity.order.setJudged(true);
            AppOrderJudgement appOrderJudgement = new AppOrderJudgement();
            appOrderJudgement.setContent(activity.contentEdit.getText().toString());
            appOrderJudgement.setReply("感谢您的支持！");
            activity.order.setJudgement(appOrderJudgement);
            activity.updateViews();
        } else {
            ToastUtil.showToast(response.getMessage());
        }
    }
}
