/*
 * Shows a list of AppInfo entries in a RecyclerView, each row with a Glide-loaded icon given
 * rounded corners and the app name. Tapping a row launches the app when its package is installed,
 * and otherwise starts an APK download from the entry's url.
 */
package com.lanrenia.smsdk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.AppUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lanrenia.smsdk.api.R;
import com.lanrenia.smsdk.api.data.AppInfo;
import com.lanrenia.smsdk.widget.RoundedCornersTransformation;
import com.zsrun.apkdownloader.ApkDownloaderAPI;

import java.util.List;

public class AppListAdapter extends RecyclerView.Adapter<AppListAdapter.AppViewHolder> {
    public Context context;
    /**
     * Held by reference, not copied; getItemCount and onBindViewHolder read it on every call, so
     * changes to the list need an adapter notify call to show up.
     */
    public List<AppInfo> appList;

    public AppListAdapter(Context context, List<AppInfo> list) {
        this.context = context;
        this.appList = list;
    }

    @Override
    public int getItemCount() {
        return appList.size();
    }

    @NonNull
    @Override
    public AppViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_exit, parent, false);
        return new AppViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull AppViewHolder holder, int position) {
        AppInfo item = appList.get(position);
        RequestOptions options = new RequestOptions()
                .transform(new RoundedCornersTransformation(context, 6));
        Glide.with(context).load(item.icon_url).apply(options).into(holder.iconView);
        holder.nameView.setText(item.apkname);
        // The listener captures this row's item, and each bind replaces the previous listener, so
        // a recycled row acts on the entry it currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppUtils.isAppInstalled(item.packageName)) {
                    AppUtils.launchApp(item.packageName);
                } else if (!item.url.isEmpty()) {
                    ApkDownloaderAPI.download(context, item.url, item.apkname, item.app_des);
                }
            }
        });
    }

    public static class AppViewHolder extends RecyclerView.ViewHolder {
        public ImageView iconView;
        public TextView nameView;

        public AppViewHolder(@NonNull View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.icon);
            nameView = itemView.findViewById(R.id.name);
        }
    }
}
