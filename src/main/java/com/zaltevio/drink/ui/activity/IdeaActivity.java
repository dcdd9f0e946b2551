/*
 * Posts a written opinion and lists the user's past feedback. On start it requests the list;
 * submitting a non-empty opinion posts it with the app id and stored token, and a successful reply
 * clears the input and reloads. The list is one ArrayList shared with CommitAdapter, refilled in
 * place and redrawn with notifyDataSetChanged.
 */
package com.zaltevio.drink.ui.activity;

import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.zaltevio.drink.R;
import com.zaltevio.drink.adapter.CommitAdapter;
import com.zaltevio.drink.base.activity.BaseActivity;
import com.zaltevio.drink.databinding.ActivityIdeaBinding;
import com.zaltevio.drink.util.ResponseUtils;
import com.zaltevio.drink.util.StatusBarUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.FeedBackBean;
import com.zsxf.framework.bean.ResponseBaseUtils;
import com.zsxf.framework.bean.req.ReqFeedBack;
import com.zsxf.framework.bean.req.ReqUser;
import com.zsxf.framework.request.RequestFeedBack;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 意见反馈: sends an opinion and lists the user's earlier ones with the replies.
 */
public class IdeaActivity extends BaseActivity {
    private ActivityIdeaBinding binding;
    /**
     * Shared by reference with the adapter built in initView, so it must be changed in place,
     * never reassigned, for the view to show new data.
     */
    private List<FeedBackBean> list = new ArrayList<>();
    private CommitAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_idea;
    }

    @Override
    protected void getBinding() {
        binding = (ActivityIdeaBinding) dataBinding;
    }

    @Override
    protected void initStatusBarHeight() {
        binding.statusBar.getLayoutParams().height = StatusBarUtils.getStatusBarHeight(this);
    }

    @Override
    protected void initView() {
        binding.rv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CommitAdapter(R.layout.item_commit, list);
        binding.rv.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // adapter already exists here, since BaseActivity calls initView before initData, and the
        // list callback relies on it.
        getFeedBackList();
    }

    @Override
    protected void initListen() {
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.tvCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed so that input of only spaces counts as empty and is rejected with a
                // toast.
                String opinion = binding.etOpinion.getText().toString().trim();
                if (opinion.isEmpty()) {
                    Toast.makeText(IdeaActivity.this, "请输入您的意见", Toast.LENGTH_SHORT).show();
                    return;
                }
                ReqFeedBack reqFeedBack = new ReqFeedBack();
                reqFeedBack.setAppId("YOUR_APP_ID");
                reqFeedBack.setToken(ResponseUtils.getUserToken());
                reqFeedBack.setOpinion(opinion);
                RequestFeedBack.addFeedBack(reqFeedBack, new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Toast.makeText(IdeaActivity.this, "提交失败，请稍后重试", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // onError covers failed requests only; a reply that arrives but is not a
                        // success shows no toast and keeps the typed text.
                        if (ResponseUtils.isSuccess(ResponseBaseUtils.getRealResponse(response))) {
                            Toast.makeText(IdeaActivity.this, "提交成功", Toast.LENGTH_SHORT).show();
                            // Clearing the input and then reloading makes the new entry appear in
                            // the list without leaving the screen.
                            binding.etOpinion.setText("");
                            getFeedBackList();
                        }
                    }
                });
            }
        });
    }

    /**
     * Fetches the current user's feedback with the same app id and token as a submission; called
     * on start and after each successful submit.
     */
    private void getFeedBackList() {
        ReqUser reqUser = new ReqUser();
        reqUser.setAppId("YOUR_APP_ID");
        reqUser.setToken(ResponseUtils.getUserToken());
        RequestFeedBack.getFeedBackList(reqUser, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                String result = ResponseBaseUtils.getRealResponse(response);
                if (ResponseUtils.isSuccess(result)) {
                    // The reply's data member is read as a list of FeedBackBean through a
                    // TypeToken, since a generic List type cannot be passed as a plain class.
                    List<FeedBackBean> data = new Gson().fromJson(JsonParser.parseString(result).getAsJsonObject().get("data"),
                            new TypeToken<List<FeedBackBean>>() {
                            }.getType());
                    // Clear then addAll replaces the contents rather than appending, so repeated
                    // loads do not duplicate entries.
                    list.clear();
                    list.addAll(data);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }
}
