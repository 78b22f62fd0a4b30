/*
 * Lists case stages, lets the user search them by name, add a new stage, rename one, and delete
 * one that no hearing uses. The search watcher reloads stages from the database on every change
 * and shows the matches with a count in the title. Add and rename happen in a dialog built from
 * the same layout. After saving or cancelling, the activity relaunches itself, which reloads the
 * list and the cached stage names. When started with a stage id extra, the rename dialog opens at
 * once, prefilled from the database.
 */
package com.welrero.Design;

import app.database.CaseDatabase2;
import app.database.StageDatabase;
import adapter.InfoAdapter;
import model.Stage;
import base.BaseActivity;

import com.welrero.R;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;

public class Activity_Casestage extends BaseActivity {

    FloatingActionButton addButton;
    ListView listView;
    StageDatabase caseStageDatabase;
    ArrayList caseStages;
    ArrayList filteredCaseStages;
    String selectedStageName="";
    String selectedStageId = "";
    EditText searchField;
    Activity activity;
    InfoAdapter caseStageAdapter;
    Stage selectedCaseStage;
    /**
     * Reset to 0 at the start of each save and set to 1 when the typed name matches an existing
     * stage, which blocks the insert.
     */
    int duplicateFlag = 0;
    String existingStageNames[];
    CaseDatabase2 caseDatabase;
    /**
     * Stage ids referenced by hearings, fetched fresh on each delete confirmation; inUseFlag
     * records whether the selected id was among them.
     */
    int[] usedStageIds;
    int inUseFlag = 0;
    ActionBar actionBar;

    /**
     * Hides the soft keyboard when a touch ends or moves outside the focused EditText, using the
     * same parent-coordinate comparison as the case list screen; the event is always passed on to
     * super.
     */
    public boolean dispatchTouchEvent(MotionEvent ev)
    {
        View v = getCurrentFocus();
        if ( v != null && (ev.getAction() == MotionEvent.ACTION_UP|| ev.getAction()==MotionEvent.ACTION_MOVE) && v instanceof EditText &&!v.getClass().getName().startsWith("android.webkit.") )
        {
            int[] scrcords = new int[2];
            v.getLocationOnScreen(scrcords);
            float x = ev.getRawX() + v.getLeft() - scrcords[0];
            float y = ev.getRawY() + v.getTop() - scrcords[1];
            if (x < v.getLeft() || x> v.getRight() || y < v.getTop() || y > v.getBottom())
                ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getWindow().getDecorView().getApplicationWindowToken(), 0);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_casestage);
        initDrawer(R.string.drawer_item_stage);
        caseDatabase = new CaseDatabase2(this);
        actionBar = getSupportActionBar();
        actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#FF6A1B9A")));

        searchField = findViewById(R.id.searchFieldcaseStage);
        caseStageDatabase = new StageDatabase(this);
        listView = findViewById(R.id.listViewcaseStage);
        addButton = findViewById(R.id.addCaseStage);
        activity = this;
        // Duplicate checks use the names loaded here. They stay current because a successful
        // insert relaunches the activity and a delete reloads them.
        existingStageNames = caseStageDatabase.getStageNames();

        caseStages = caseStageDatabase.getStages();

        registerForContextMenu(listView);
        caseStageAdapter = new InfoAdapter(this, R.layout.case_type,caseStages);
        listView.setAdapter(caseStageAdapter);
        actionBar.setTitle("Case Stage (" + listView.getAdapter().getCount() + ")");

        searchField.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                String query = searchField.getText().toString();
                // Unlike the case list, the stages are re-read from the database on each
                // keystroke, so the filter always runs over current data.
                caseStages = caseStageDatabase.getStages();
                filteredCaseStages = new ArrayList();
                for(int i=0;i<caseStages.size();i++)
                {
                    // Case-insensitive substring match on the stage name. Example: query "arg"
                    // keeps "Arguments"; an empty query keeps every stage.
                    if(((Stage) caseStages.get(i)).getName().toLowerCase().contains(query.toLowerCase()))
                        filteredCaseStages.add(caseStages.get(i));
                }
                caseStageAdapter = new InfoAdapter(activity, R.layout.case_type,filteredCaseStages);
                listView.setAdapter(caseStageAdapter);
                actionBar.setTitle("Case Stage (" + listView.getAdapter().getCount() + ")");

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // A non-null extra under this key puts the screen in rename mode; the value must parse as
        // an integer stage id.
        final String StageId = getIntent().getStringExtra("CaseSatgeID");
        if(StageId!=null)
        {
            LayoutInflater layoutInflater = LayoutInflater.from(activity);
            View dialogView = layoutInflater.inflate(R.layout.caseinfo,null);

            AlertDialog.Builder ab = new AlertDialog.Builder(activity);
            ab.setView(dialogView);
            final EditText stageName= dialogView.findViewById(R.id.editTxtCaseInfoDetail);
            selectedCaseStage = caseStageDatabase.getStage(Integer.parseInt(StageId));
            stageName.setText(selectedCaseStage.getName());
            final Button saveButton = dialogView.findViewById(R.id.btnsaveCaseInfo);
            Button cancelButton = dialogView.findViewById(R.id.btncancelCaseInfo);
            final TextView infoHeading=dialogView.findViewById(R.id.addCaseInfo);
            infoHeading.setText("Update Case Stage");
            saveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    String caseStageName = stageName.getText().toString();
                    Stage stageName = new Stage();
                    String id = getIntent().getStringExtra("CaseStageID");
                    // The id comes from the stage loaded at launch, so the rename updates that row
                    // whatever text is typed.
                    stageName.setId(selectedCaseStage.getId());
                    stageName.setName(caseStageName);

                    caseStageDatabase.updateStage(stageName);
                    Toast.makeText(Activity_Casestage.this, "Updated successfully", Toast.LENGTH_SHORT).show();
                    // A fresh intent is used, so the relaunched screen carries no stage id and
                    // does not reopen the rename dialog; finish() removes this instance.
                    Intent intent=new Intent(Activity_Casestage.this,Activity_Casestage.class);
                    startActivity(intent);
                    finish();
                }
            });
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Cancel also relaunches rather than just closing the dialog, so the screen
                    // leaves rename mode.
                    Intent intent=new Intent(Activity_Casestage.this,Activity_Casestage.class);
                    startActivity(intent);
                    finish();
                }
            });
            Dialog dialog = ab.create();
            // Asks for the keyboard to be shown as soon as the dialog appears so the name can be
            // typed straight away.
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            dialog.show();
        }
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                LayoutInflater layoutInflater = LayoutInflater.from(activity);
                View dialogView = layoutInflater.inflate(R.layout.caseinfo,null);

                AlertDialog.Builder ab = new AlertDialog.Builder(activity);
                ab.setView(dialogView);
                final EditText text = dialogView.findViewById(R.id.editTxtCaseInfoDetail);
                Button saveButton = dialogView.findViewById(R.id.btnsaveCaseInfo);
                Button cancelButton = dialogView.findViewById(R.id.btncancelCaseInfo);
                saveButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        duplicateFlag=0;
                        String caseStageName = text.getText().toString();
                        Stage stageName = new Stage();
                        String typeid = getIntent().getStringExtra("casetypeid");
                        // An empty name is rejected with an error on the field and nothing is
                        // saved.
                        if(text.getText().length()>0)
                        {
                            for(int i=0;i<existingStageNames.length;i++)
                            {
                                // Compares without regard to case against the names cached at load
                                // or after a delete. Example: with "Evidence" cached, typing
                                // "evidence" sets the error and stops the loop.
                                if(existingStageNames[i].equalsIgnoreCase(text.getText().toString()))
                                {
                                    text.setError("Case Stage already exists");
                                    duplicateFlag = 1;
                                    break;
                                }
                            }

                            if(duplicateFlag ==0)
                            {
                                stageName.setName(caseStageName);
                                caseStageDatabase.insertStage(stageName);
                                Toast.makeText(Activity_Casestage.this, "Inserted Successfully", Toast.LENGTH_SHORT).show();
                                // Relaunches with the current intent, reloading the list and the
                                // cached names so the new stage counts in later duplicate checks.
                                Intent intent = getIntent();
                                finish();
                                startActivity(intent);

                            }
                        }
                        else
                            text.setError("Please Add Case Stage");
                    }
                });
                cancelButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent=new Intent(Activity_Casestage.this,Activity_Casestage.class);
                        startActivity(intent);
                        finish();
                    }
                });
                Dialog dialog = ab.create();
                dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                dialog.show();
            }
        });
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

                // The id and name are read from the pressed row's text views; the id must parse as
                // an integer for the checks below.
                selectedStageId = ((TextView) view.findViewById(R.id.txt_id)).getText().toString();
                selectedStageName = ((TextView) view.findViewById(R.id.txt_course)).getText().toString();

                AlertDialog.Builder builder = new AlertDialog.Builder(Activity_Casestage.this);
                builder.setIcon(android.R.drawable.ic_dialog_alert);
                builder.setTitle("Confirm");
                builder.setMessage("Are you sure want to delete?");
                builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        inUseFlag =0 ;
                        usedStageIds = caseDatabase.getHearingStageIds();
                        // Blocks deleting a stage that a hearing still references. Example: used
                        // ids {2, 5} and selected "5" shows the toast and skips the delete;
                        // selected "3" deletes it.
                        for(int i=0;i<usedStageIds.length;i++)
                        {
                            if(usedStageIds[i]==Integer.parseInt(selectedStageId))
                            {
                                Toast.makeText(Activity_Casestage.this, "Item already in use it cannot delete", Toast.LENGTH_SHORT).show();
                                inUseFlag = 1;
                                break;
                            }
                        }
                        if(inUseFlag ==0) {
                            caseStageDatabase.deleteStage(Integer.parseInt(selectedStageId));
                            // Refreshed so a deleted name no longer counts as a duplicate and can
                            // be added again.
                            existingStageNames = caseStageDatabase.getStageNames();
                            // The search text's watcher rebuilds the list from the database after a
                            // delete, filtered by that text, and sets the count.
                            caseStageDatabase = new StageDatabase(activity);
                            searchField.setText(searchField.getText());
                        }
                    }
                }).setNegativeButton("No", null).show();
                // Returning true consumes the long press, so only this confirm dialog appears.
                return true;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloads on every resume so edits made elsewhere show up: the search text's watcher
        // reloads the stages, filtered by any text in the search box.
        searchField.setText(searchField.getText());
    }
}
