/*
 * Shows the home screen: a menu icon that opens the left drawer, three buttons that each start a
 * list screen, and a drawer list of five menu rows. onCreate finds the views, registers this
 * activity as the click listener for all four, and fills the drawer list. onClick then routes by
 * view id, and open starts the chosen screen with a "name" extra.
 */
package com.tech.groups;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tech.groups.activity.AllCatorgories;
import com.tech.groups.activity.AllGrouops;
import com.tech.groups.activity.LatestGrouops;
import com.tech.groups.adapter.AdapterLeftMenu;
import com.tech.groups.bean.LeftMenu;
import com.tech.groups.helper.StatusBarcolor;

import java.util.ArrayList;

/**
 * The home screen: buttons to the group lists and the categories, and the left menu in a drawer.
 */
public class HomeActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Static so that code outside the activity, such as HomeTest, can reach it through the class;
     * every onCreate replaces it with the newest home screen's drawer.
     */
    public static DrawerLayout drawer;
    RecyclerView rvLeftMenu;
    ArrayList<LeftMenu> mList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home);

        drawer = findViewById(R.id.drawer_layout);
        rvLeftMenu = findViewById(R.id.rvLeftMenu);

        findViewById(R.id.ivMenu).setOnClickListener(this);
        findViewById(R.id.btnAllGroups).setOnClickListener(this);
        findViewById(R.id.btnLatestGroups).setOnClickListener(this);
        findViewById(R.id.btnAllCategories).setOnClickListener(this);

        // Rows appear in the order they are added; HomeTest expects position 2 to share and
        // position 4 to open Privacy_Policy.
        mList.add(new LeftMenu("1", "Home"));
        mList.add(new LeftMenu("2", "Add Group"));
        mList.add(new LeftMenu("4", "Share"));
        mList.add(new LeftMenu("6", "Rate Us"));
        mList.add(new LeftMenu("7", "Privacy Policy"));
        rvLeftMenu.setLayoutManager(new LinearLayoutManager(this));
        rvLeftMenu.setAdapter(new AdapterLeftMenu(this, mList));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ivMenu) {
            drawer.openDrawer(Gravity.START);
        } else if (v.getId() == R.id.btnAllGroups) {
            open(AllGrouops.class, "All Groups");
        } else if (v.getId() == R.id.btnLatestGroups) {
            open(LatestGrouops.class, "Latest Groups");
        } else {
            // Only the four views above have this listener, so the remaining case is
            // btnAllCategories.
            open(AllCatorgories.class, "All Categories");
        }
    }

    private void open(Class<?> screen, String name) {
        Intent intent = new Intent(this, screen);
        intent.putExtra("name", name);
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatusBarcolor.setStatusbarColor(this);
    }
}
