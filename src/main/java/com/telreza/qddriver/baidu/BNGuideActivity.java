/*
 * Builds a navigation summary screen in code. The start node comes from the launching intent or,
 * failing that, from the first planned node. The screen shows that start, the last planned node as
 * the destination, and the sum of straight-line distances between consecutive planned nodes, in
 * kilometres. Node labels fall back from the node name to its coordinates.
 */
package com.telreza.qddriver.baidu;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.baidu.navisdk.adapter.BNRoutePlanNode;
import com.baidu.navisdk.adapter.BaiduNaviManager;
import com.telreza.qddriver.home.OrderActivity;

import java.util.List;
import java.util.Locale;

/**
 * 导航页：显示算路得到的起点、终点和全程距离
 */
public class BNGuideActivity extends Activity {

    private BNRoutePlanNode startNode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // A node passed under OrderActivity.ROUTE_PLAN_NODE takes precedence over the planned
            // node list.
            startNode = (BNRoutePlanNode) bundle.getSerializable(OrderActivity.ROUTE_PLAN_NODE);
        }
        List<BNRoutePlanNode> nodes = BaiduNaviManager.getRoutePlanNodes();
        // With no extra and no planned nodes, startNode stays null and the start line is left
        // blank.
        if (startNode == null && !nodes.isEmpty()) {
            startNode = nodes.get(0);
        }

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        // Converts 16 dp to pixels; for example, a density of 3.0 gives 48 px padding.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);

        TextView title = new TextView(this);
        title.setText("导航");
        title.setTextSize(20);
        layout.addView(title);

        TextView from = new TextView(this);
        from.setText("起点：" + (startNode == null ? "" : nodeText(startNode)));
        layout.addView(from);

        TextView to = new TextView(this);
        // The destination is always the last planned node, even when the start came from the
        // intent.
        to.setText("终点：" + (nodes.isEmpty() ? "" : nodeText(nodes.get(nodes.size() - 1))));
        layout.addView(to);

        double distance = 0;
        // Sums straight-line metres over consecutive node pairs; with fewer than two nodes the
        // loop does not run and 0.00 is shown.
        for (int i = 1; i < nodes.size(); i++) {
            distance += DistanceUtil.getDistance(latLng(nodes.get(i - 1)), latLng(nodes.get(i)));
        }
        TextView total = new TextView(this);
        // Converts metres to kilometres: 12345.6 m shows as 全程约12.35公里.
        total.setText(String.format(Locale.CHINA, "全程约%.2f公里", distance / 1000));
        layout.addView(total);

        setContentView(layout);
    }

    private static String nodeText(BNRoutePlanNode node) {
        if (!TextUtils.isEmpty(node.getName())) {
            return node.getName();
        }
        // Without a name, the label is latitude, longitude to six decimals, e.g. 30.500000,
        // 114.300000.
        return String.format(Locale.CHINA, "%.6f, %.6f", node.getLatitude(), node.getLongitude());
    }

    private static LatLng latLng(BNRoutePlanNode node) {
        return new LatLng(node.getLatitude(), node.getLongitude());
    }
}
