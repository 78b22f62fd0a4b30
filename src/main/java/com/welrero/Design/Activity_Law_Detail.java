/*
 * Shows one law: the id from the intent selects a row through LawDatabase for name and detail,
 * while the section text is taken straight from the intent. The title depends on whether that
 * section text is blank.
 */
package com.welrero.Design;

import model.Law;

import app.database.LawDatabase;

import base.BaseActivity;

import com.welrero.R;

import android.os.Bundle;
import android.widget.TextView;

/**
 * Shows one law. The intent carries "LawID" (a numeric string), "Section" and "LawName". Name and
 * detail come from LawDatabase.getLaw, which does not select Section, so the section is the extra.
 */
public class Activity_Law_Detail extends BaseActivity {
    TextView nameLabel, sectionLabel, detailLabel;
    LawDatabase lawDatabase;
    Law law;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_law_detail);

        nameLabel = findViewById(R.id.lawNameLabel);
        sectionLabel = findViewById(R.id.lawSectionLabel);
        detailLabel = findViewById(R.id.lawDetailLabel);

        // A missing or non-numeric extra makes parseInt throw; the id must name an existing law.
        int lawId = Integer.parseInt(getIntent().getStringExtra("LawID"));
        // May be null when the sender put no "Section" extra; the check below handles that.
        String section = getIntent().getStringExtra("Section");

        lawDatabase = new LawDatabase(this);
        law = lawDatabase.getLaw(lawId);

        nameLabel.setText(law.getLawName());
        // TextView shows empty text for a null section.
        sectionLabel.setText(section);
        detailLabel.setText(law.getLawDetail());

        // The title is the section when the row had one, else the law's name.
        if (section != null && section.trim().length() > 0) {
            getSupportActionBar().setTitle("Section " + section);
        } else {
            getSupportActionBar().setTitle(law.getLawName());
        }
    }
}
