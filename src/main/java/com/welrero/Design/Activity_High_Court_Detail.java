/*
 * Looks up one high court by the id passed in the intent and fills nine labels with its columns.
 * onCreate finds the labels, parses the id, reads the row through HighCourtDatabase and copies
 * each getter into its label, in that order, so the labels must exist in the layout before the row
 * is shown. Only the title is set on the action bar; setupToolbar is not called here.
 */
package com.welrero.Design;

import model.HighCourt;

import app.database.HighCourtDatabase;

import base.BaseActivity;

import com.welrero.R;

import android.os.Bundle;
import android.widget.TextView;

/**
 * Shows every column of the high court named by the "HighCourtID" extra (a numeric string). The
 * court's name is the title.
 */
public class Activity_High_Court_Detail extends BaseActivity {
    TextView nameLabel, actEstablishedLabel, establishedLabel, jurisdictionLabel, seatLabel,
            judgesLabel, benchesLabel, chiefJusticeLabel, websiteLabel;
    /**
     * A new database helper is created on each onCreate and kept in a field for the screen's
     * lifetime.
     */
    HighCourtDatabase highCourtDatabase;
    HighCourt highCourt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_high_court_detail);

        nameLabel = findViewById(R.id.hcNameLabel);
        actEstablishedLabel = findViewById(R.id.hcActEstablishedLabel);
        establishedLabel = findViewById(R.id.hcEstablishedLabel);
        jurisdictionLabel = findViewById(R.id.hcJurisdictionLabel);
        seatLabel = findViewById(R.id.hcSeatLabel);
        judgesLabel = findViewById(R.id.hcJudgesLabel);
        benchesLabel = findViewById(R.id.hcBenchesLabel);
        chiefJusticeLabel = findViewById(R.id.hcChiefJusticeLabel);
        websiteLabel = findViewById(R.id.hcWebsiteLabel);

        // A missing or non-numeric extra makes parseInt throw; the id must name an existing court.
        int highCourtId = Integer.parseInt(getIntent().getStringExtra("HighCourtID"));
        highCourtDatabase = new HighCourtDatabase(this);
        // The result is used without a null check on the next lines, so a lookup that finds no row
        // fails there.
        highCourt = highCourtDatabase.getHighCourt(highCourtId);

        nameLabel.setText(highCourt.getHighCourtName());
        actEstablishedLabel.setText(highCourt.getActEstablished());
        establishedLabel.setText(highCourt.getEstablished());
        jurisdictionLabel.setText(highCourt.getJurisdiction());
        seatLabel.setText(highCourt.getSeat());
        judgesLabel.setText(highCourt.getJudges());
        benchesLabel.setText(highCourt.getBenches());
        chiefJusticeLabel.setText(highCourt.getChiefJustice());
        websiteLabel.setText(highCourt.getWebsite());

        // The action bar title is set from the same row as nameLabel, after setContentView.
        getSupportActionBar().setTitle(highCourt.getHighCourtName());
    }
}
