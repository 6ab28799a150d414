/*
 * Runs a search screen whose list is a single RepairListFrg, created with flag 1 and placed in
 * frg_content once any restored fragments are cleared. Each edit of the text field shows the clear
 * button when text is present and passes the whole text to the fragment. The cancel view closes
 * the screen; the clear view empties the field, which in turn sends an empty text.
 */
package com.syrorix.informationcollection;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syrorix.informationcollection.fragments.RepairListFrg;

/**
 * Finds repair orders by order number: the typed text goes to an embedded RepairListFrg (any
 * state), which reloads the list for it.
 */
public class RepairSearchActivity extends BaseActivity {
    @BindView(R.id.cancel)
    TextView back;
    @BindView(R.id.title_center_text)
    EditText titleCenterText;
    @BindView(R.id.clear_phone)
    ImageView clearPhone;
    RepairListFrg repairListFrg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repair_search);
        ButterKnife.bind(this);
        repairListFrg = new RepairListFrg();
        repairListFrg.setFlag(1);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // Restored fragments are removed so that only this new instance, the one the watcher talks
        // to, lives in the container.
        for (Fragment restored : getSupportFragmentManager().getFragments()) {
            fragmentTransaction.remove(restored);
        }
        // commitNow attaches the fragment at once, so it is in place before any text change
        // reaches setOrderNum.
        fragmentTransaction.add(R.id.frg_content, repairListFrg).commitNow();
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        clearPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                titleCenterText.setText("");
            }
        });
        titleCenterText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires on every edit, including the clear button's setText(""), which hides the
                // button and passes an empty order number.
                clearPhone.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                repairListFrg.setOrderNum(s.toString());
            }
        });
    }
}
