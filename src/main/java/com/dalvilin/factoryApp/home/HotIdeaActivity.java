/*
 * Lists four fixed sample ideas under the heading "热门点子" using the shared main layout, with its
 * new button hidden. Tapping an entry opens GoodItemActivity with that entry's title and intent
 * flag 3, which GoodItemActivity's back button reads to return here. This screen's back area
 * starts MainBottomActivity.
 */
package com.dalvilin.factoryApp.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dalvilin.factoryApp.R;
import com.dalvilin.factoryApp.adapter.BestPatentAdapter;
import com.dalvilin.factoryApp.fragment.MainBottomActivity;
import com.dalvilin.factoryApp.home.entity.Patent;

import java.util.ArrayList;
import java.util.List;

public class HotIdeaActivity extends Activity {
    private TextView title;
    private ListView listView;
    private Button button_New;
    private LinearLayout hotBack;
    private List<Patent> datas;
    private ListView lvPatent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        title = (TextView) findViewById(R.id.tv_create);
        // listView here and lvPatent in initData both look up R.id.lv_list, so they refer to the
        // same ListView.
        listView = (ListView) findViewById(R.id.lv_list);
        hotBack = (LinearLayout) findViewById(R.id.back);
        button_New = (Button) findViewById(R.id.rb_new);
        button_New.setVisibility(View.GONE);
        title.setText("热门点子");
        initData();
        hotBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts MainBottomActivity with a plain new intent rather than calling finish.
                Intent intent = new Intent();
                intent.setClass(HotIdeaActivity.this,MainBottomActivity.class);
                startActivity(intent);
            }
        });

    }

    private void initData() {
        datas = new ArrayList<>();

        Patent patent1 = new Patent("点子1","内容1");
        datas.add(patent1);
        Patent patent2 = new Patent("点子2","内容2");
        datas.add(patent2);
        Patent patent3 = new Patent("点子3","内容3");
        datas.add(patent3);
        Patent patent4 = new Patent("点子4","内容4");
        datas.add(patent4);
        lvPatent = (ListView) findViewById(R.id.lv_list);
        // BestPatentAdapter renders each Patent with the item_patent row layout.
        BestPatentAdapter adapter = new BestPatentAdapter(this,R.layout.item_patent,datas);
        lvPatent.setAdapter(adapter);
        lvPatent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
                Intent intent = new Intent(HotIdeaActivity.this,GoodItemActivity.class);
                // GoodItemActivity's back handler reads flag 3 back through getFlags and picks
                // HotIdeaActivity as its return target. The title extra becomes that screen's
                // heading.
                intent.addFlags(3);
                intent.putExtra("title", datas.get(position).getTitle());
                startActivity(intent);
            }
        });
    }
}
