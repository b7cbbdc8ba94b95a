/*
 * Detects which entries from a fixed list of app-store packages are installed, and opens an app's
 * details link in a store. getMarketApps packs each store it finds into a ShareInfo. openMarket
 * can take that entry's package name to direct the link to that store.
 */
package com.bellerel.mk.general.common;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.text.TextUtils;

import com.bellerel.mk.general.model.ShareInfo;

import java.util.ArrayList;
import java.util.List;

public class MarketUtil {

    /**
     * The order of this list is the order of getMarketApps' result.
     */
    private static List<String> marketPackages = new ArrayList<>();

    static {
        marketPackages.add("com.lenovo.leos.appstore");
        marketPackages.add("com.android.vending");
        marketPackages.add("com.xiaomi.market");
        marketPackages.add("com.qihoo.appstore");
        marketPackages.add("com.wandoujia.phoenix2");
        marketPackages.add("com.baidu.appsearch");
        marketPackages.add("com.tencent.android.qqdownloader");
    }

    public static List<ShareInfo> getMarketApps(Context context) {
        List<ShareInfo> appInfos = new ArrayList<>();
        if (context == null || marketPackages == null || marketPackages.size() == 0) {
            return appInfos;
        }

        List<PackageInfo> packageInfos = context.getPackageManager().getInstalledPackages(0);
        int packageCount = packageInfos.size();
        int marketCount = marketPackages.size();

        for (int i = 0; i < marketCount; i++) {
            for (int j = 0; j < packageCount; j++) {
                String packageName = marketPackages.get(i);
                String packageInfoName = "";
                // A package whose applicationInfo cannot be read keeps an empty name and is
                // skipped. The break below stops at the first match, so each store yields at most
                // one entry.
                try {
                    packageInfoName = packageInfos.get(j).applicationInfo.packageName;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (!TextUtils.isEmpty(packageInfoName) && packageInfoName.equals(packageName)) {
                    ShareInfo info = new ShareInfo();
                    // The ShareInfo fields are reused: url holds the package name, type the
                    // version code and extra the version name.
                    info.setTitle(packageInfos.get(j).applicationInfo.loadLabel(context.getPackageManager()).toString());
                    info.setIcon(packageInfos.get(j).applicationInfo.loadIcon(context.getPackageManager()));
                    info.setUrl(packageInfos.get(j).packageName);
                    info.setType(packageInfos.get(j).versionCode);
                    info.setExtra(packageInfos.get(j).versionName);
                    appInfos.add(info);
                    break;
                }
            }
        }
        return appInfos;
    }

    public static void openMarket(Context context, String appID, String market) {
        try {
            if (!TextUtils.isEmpty(appID)) {
                Uri uri = Uri.parse("market://details?id=" + appID);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                // An empty appID does nothing. With a market package the intent goes only to that
                // store; otherwise the system picks a handler for market links.
                if (!TextUtils.isEmpty(market)) {
                    intent.setPackage(market);
                }
                // Required when the context is not an Activity, such as the application context.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        } catch (Exception e) {
            // Failures such as having no handler for market links are printed and swallowed, so
            // the caller gets no signal.
            e.printStackTrace();
        }
    }
}
