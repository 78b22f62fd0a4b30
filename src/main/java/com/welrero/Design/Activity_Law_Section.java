/*
 * Shows the laws of one chapter in a vertical RecyclerView. The chapter id from the intent is
 * parsed, LawDatabase returns that chapter's laws, and the list is handed to LawListAdapter, which
 * owns the row views from then on.
 */
package com.welrero.Design;

import adapter.LawListAdapter;

import app.database.LawDatabase;

import base.BaseActivity;

import com.welrero.R;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Lists the laws of one chapter. The intent carries "ChapterID" (the chapter number as a string)
 * and "ChapterName", which becomes the title. A row opens Activity_Law_Detail.
 */
public class Activity_Law_Section extends BaseActivity {
    RecyclerView recyclerView;
    LawDatabase lawDatabase;
    /**
     * Raw list from getLawsByChapter; the adapter receives this same reference.
     */
    ArrayList laws;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_law_section);
        // The title is set before the id is parsed, so it is already set even if parsing then
        // throws.
        getSupportActionBar().setTitle(getIntent().getStringExtra("ChapterName"));

        // A missing or non-numeric extra makes parseInt throw.
        int chapterId = Integer.parseInt(getIntent().getStringExtra("ChapterID"));
        lawDatabase = new LawDatabase(this);
        // An empty result shows an empty list; the adapter is still attached.
        laws = lawDatabase.getLawsByChapter(chapterId);

        recyclerView = findViewById(R.id.lawRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // A LayoutManager must be set or the RecyclerView lays out no rows.
        recyclerView.setAdapter(new LawListAdapter(this, laws));
    }
}
