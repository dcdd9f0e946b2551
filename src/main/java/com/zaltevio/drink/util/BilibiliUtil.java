package com.zaltevio.drink.util;

import android.app.Activity;

import com.blankj.utilcode.util.StringUtils;
import com.zaltevio.drink.bean.VideoResponse;

import java.util.List;
import java.util.Map;

import xyz.doikki.videoplayer.player.VideoView;

public class BilibiliUtil {

    /**
     * Hands row position's source (its sourceLink, else its link) to the player with the headers,
     * and starts it when play is true.
     */
    public void upBiliDate(Activity activity, List<VideoResponse.Row> list, Map<String, String> headers, boolean play, VideoView dk, int position) {
        VideoResponse.Row row = list.get(position);
        dk.setUrl(StringUtils.isEmpty(row.getSourceLink()) ? row.getLink() : row.getSourceLink(), headers);
        if (play) {
            dk.start();
        }
    }
}
