// Stand-in for the app maker's backend client (not served): asks api/version and offers a newer version.
package com.zsxf.framework.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.req.ReqVersion;
import com.zsxf.framework.request.BaseRequest;

import okhttp3.Call;

public class UpdateChecker {
    private final Context context;
    private final ReqVersion reqVersion;

    private UpdateChecker(Context context, ReqVersion reqVersion) {
        this.context = context;
        this.reqVersion = reqVersion;
    }

    public static UpdateChecker getInstance(Context context, ReqVersion reqVersion) {
        return new UpdateChecker(context, reqVersion);
    }

    public void checkForUpdates() {
        BaseRequest.post("api/version", reqVersion, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                JsonElement data = JsonParser.parseString(response).getAsJsonObject().get("data");
                if (data != null && data.isJsonObject()) {
                    showDialog(data.getAsJsonObject());
                }
            }
        });
    }

    private void showDialog(JsonObject version) {
        final String downloadUrl = version.get("downloadUrl").getAsString();
        new AlertDialog.Builder(context)
                .setTitle("发现新版本 " + version.get("versionName").getAsString())
                .setMessage(version.get("content").getAsString())
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl)));
                    }
                })
                .setNegativeButton("以后再说", null)
                .show();
    }
}
