/*
 * An on-screen plate keyboard that inflates R.layout.plate_keyboard, routes every key to this
 * view's onClick, and edits the EditText passed to setEditText. The layout holds two panes,
 * plate_layout and alpha_layout, and onClick switches between them and changes the text by key id.
 * Keys textView1 to textView37 write a one-character prefix at the start of the text, replacing a
 * leading character found in provinces, while other keys insert their label at the cursor. Delete
 * keys remove the character before the cursor, or all text on long press, and done asks the owning
 * PlateEditText to detach this view. setEditText must be called before the first click.
 */
package cn.com.obmenix.input;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 输入键盘
 */
class PlateKeyboardView extends LinearLayout implements
        View.OnClickListener, View.OnLongClickListener {
    /**
     * Inflated layout root; every key lookup and pane toggle goes through it.
     */
    private View keyboardRoot = null;
    /**
     * Target of all edits; onClick and onLongClick read it without a null check, so it must be set
     * first.
     */
    private EditText editText = null;
    /**
     * Prefix characters recognised at index 0 of the text; every constructor fills it before
     * initView.
     */
    private List<String> provinces = new ArrayList<>();
    /**
     * Owner that can undock this view; done does nothing while it is null.
     */
    private PlateEditText plateEditText;

    public PlateKeyboardView(Context context) {
        super(context);
        fillProvinces();
        initView();
    }

    public PlateKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        fillProvinces();
        initView();
    }

    public PlateKeyboardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        fillProvinces();
        initView();
    }

    /**
     * Inflating with a null root drops the layout root's own layout_ attributes, so fill-parent
     * params are passed to addView instead. The params set on this view are later replaced by
     * PlateEditText.setup with a fixed-height, bottom-anchored FrameLayout size.
     */
    @SuppressWarnings("deprecation")
    private void initView() {
        this.setLayoutParams(new LinearLayout.LayoutParams(
                LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
        keyboardRoot = LayoutInflater.from(getContext()).inflate(
                R.layout.plate_keyboard, null);
        setOrientation(VERTICAL);
        addView(keyboardRoot, new LinearLayout.LayoutParams(
                LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
        bindClickListeners();
    }

    /**
     * Every listed id must exist in plate_keyboard, since a null from findViewById would throw
     * here. All keys share one listener and onClick tells them apart by id; only the two delete
     * keys also take long presses.
     */
    private void bindClickListeners() {
        keyboardRoot.findViewById(R.id.textView1).setOnClickListener(this);
        keyboardRoot.findViewById(R.id.textView2).setOnClickListener(this);
        keyboardRoot.findViewById(R.id.textView3).setOnClickListener(this);
        keyboardRoot.findViewById(R.id.textView4).setOnClickListener(this);
        keyboardRoot.findViewById(R.id.textView5).setOnClickListener(this);
        keyboardRoot.findViewById(R.id.textView6).setOnClickListener(this);
        keyboardRoot.findViewById(R.id.textView7).setOnClickListener(this);
        keyboardRoot.findViewById(R.id.textView8).setOnClickListener(this);
        keyboardRoot.findViewById(R.id.textView9).setOnClickListener(this);
        keyboardRoot.findViewById(R.id.textView10).setOnClickListener(this);
        keyboardRoot.findViewById(R.id.textView11).setOnClickListener(this);
        keyboardRoot.findViewById(R.id.textView12).setOnClickListener(this);
        keyboardRoot.findViewById(R.id.textView13).setOnClickListener(this);
        keyboardRoot.findViewById(R.id.textView14).setOnClickListener(this);
        keyboardRoot.findViewById(R.id.textView15).setOnClickListener(this);
        keyboardRoot.findViewById(R.id.textView16).setOnClickListener(this);
        keyboardRoot.findViewById(R.id.textView17).setOnClickListener(this);
        keyboardRoot.findViewById(R.id.textView18).setOnClickListener(this);
        keyboardRoot.findViewById(R.id.textView19).setOnClickListener(this);
        keyboardRoot.findViewById(R.id.textView20).setOnClickListener(this);
        keyboardRoot.findViewById(R.id.textView21).setOnClickListener(this);
        keyboardRoot.findViewById(R.id.textView22).setOnClickListener(this);
        keyboardRoot.findViewById(R.id.textView23).setOnClickListener(this);
        keyboardRoot.findViewById(R.id.textView24).setOnClickListener(this);
        keyboardRoot.findViewById(R.id.textView25).setOnClickListener(this);
        keyboardRoot.findViewById(R.id.textView26).setOnClickListener(this);
        keyboardRoot.findViewById(R.id.textView27).setOnClickListener(this);
        keyboardRoot.findViewById(R.id.textView28).setOnClickListener(this);
        keyboardRoot.findViewById(R.id.textView29).setOnClickListener(this);
        keyboardRoot.findViewById(R.id.textView30).setOnClickListener(this);
        keyboardRoot.findViewById(R.id.textView31).setOnClickListener(this);
        keyboardRoot.findViewById(R.id.textView32).setOnClickListener(this);
        keyboardRoot.findViewById(R.id.textView33).setOnClickListener(this);
        keyboardRoot.findViewById(R.id.textView34).setOnClickListener(this);
        keyboardRoot.findViewById(R.id.textView35).setOnClickListener(this);
        keyboardRoot.findViewById(R.id.textView36).setOnClickListener(this);
        keyboardRoot.findViewById(R.id.textView37).setOnClickListener(this);

        keyboardRoot.findViewById(R.id.textView51).setOnClickListener(this);
        keyboardRoot.findViewById(R.id.textView52).setOnClickListener(this);
        keyboardRoot.findViewById(R.id.textView53).setOnClickListener(this);
        keyboardRoot.findViewById(R.id.textView54).setOnClickListener(this);
        keyboardRoot.findViewById(R.id.textView55).setOnClickListener(this);
        keyboardRoot.findViewById(R.id.textView56).setOnClickListener(this);
        keyboardRoot.findViewById(R.id.textView57).setOnClickListener(this);
        keyboardRoot.findViewById(R.id.textView58).setOnClickListener(this);
        keyboardRoot.findViewById(R.id.textView59).setOnClickListener(this);
        keyboardRoot.findViewById(R.id.textView60).setOnClickListener(this);
        keyboardRoot.findViewById(R.id.textView61).setOnClickListener(this);
        keyboardRoot.findViewById(R.id.textView62).setOnClickListener(this);
        keyboardRoot.findViewById(R.id.textView63).setOnClickListener(this);
        keyboardRoot.findViewById(R.id.textView64).setOnClickListener(this);
        keyboardRoot.findViewById(R.id.textView65).setOnClickListener(this);
        keyboardRoot.findViewById(R.id.textView66).setOnClickListener(this);
        keyboardRoot.findViewById(R.id.textView67).setOnClickListener(this);
        keyboardRoot.findViewById(R.id.textView68).setOnClickListener(this);
        keyboardRoot.findViewById(R.id.textView69).setOnClickListener(this);
        keyboardRoot.findViewById(R.id.textView70).setOnClickListener(this);
        keyboardRoot.findViewById(R.id.textView71).setOnClickListener(this);
        keyboardRoot.findViewById(R.id.textView72).setOnClickListener(this);
        keyboardRoot.findViewById(R.id.textView73).setOnClickListener(this);
        keyboardRoot.findViewById(R.id.textView74).setOnClickListener(this);
        keyboardRoot.findViewById(R.id.textView75).setOnClickListener(this);
        keyboardRoot.findViewById(R.id.textView76).setOnClickListener(this);
        keyboardRoot.findViewById(R.id.textView77).setOnClickListener(this);
        keyboardRoot.findViewById(R.id.textView78).setOnClickListener(this);
        keyboardRoot.findViewById(R.id.textView79).setOnClickListener(this);
        keyboardRoot.findViewById(R.id.textView81).setOnClickListener(this);
        keyboardRoot.findViewById(R.id.textView82).setOnClickListener(this);
        keyboardRoot.findViewById(R.id.textView83).setOnClickListener(this);
        keyboardRoot.findViewById(R.id.textView84).setOnClickListener(this);
        keyboardRoot.findViewById(R.id.textView85).setOnClickListener(this);
        keyboardRoot.findViewById(R.id.textView86).setOnClickListener(this);
        keyboardRoot.findViewById(R.id.textView87).setOnClickListener(this);
        keyboardRoot.findViewById(R.id.abc).setOnClickListener(this);

        keyboardRoot.findViewById(R.id.back).setOnClickListener(this);
        keyboardRoot.findViewById(R.id.done).setOnClickListener(this);
        keyboardRoot.findViewById(R.id.del1).setOnClickListener(this);
        keyboardRoot.findViewById(R.id.del2).setOnClickListener(this);

        keyboardRoot.findViewById(R.id.del1).setOnLongClickListener(this);
        keyboardRoot.findViewById(R.id.del2).setOnLongClickListener(this);
    }

    /**
     * Called by PlateEditText.setup with the field itself; this is the text the keys edit.
     */
    public void setEditText(EditText editText) {
        this.editText = editText;
    }

    /**
     * Lets the done key call detachKeyboard on the field that owns this view.
     */
    public void setPlateEditText(PlateEditText plateEditText) {
        this.plateEditText = plateEditText;
    }

    @Override
    public void onClick(View view) {
        // The cursor is read once before any branch; the delete and plain-insert branches use it,
        // while the prefix branch writes at index 0 regardless of it.
        Editable editable = editText.getText();
        int start = editText.getSelectionStart();
        int vid = view.getId();
        if (vid == R.id.abc) {// 切换到字母键盘界面
            keyboardRoot.findViewById(R.id.plate_layout).setVisibility(View.GONE);
            keyboardRoot.findViewById(R.id.alpha_layout).setVisibility(
                    View.VISIBLE);
        } else if (vid == R.id.back) {// 切换到省份简称界面
            keyboardRoot.findViewById(R.id.plate_layout).setVisibility(
                    View.VISIBLE);
            keyboardRoot.findViewById(R.id.alpha_layout).setVisibility(View.GONE);
        } else if (vid == R.id.done) { // 隐藏键盘
            if (plateEditText != null)
                plateEditText.detachKeyboard();
        } else if (vid == R.id.del1 || vid == R.id.del2) { // 删除
            // At the start of the text there is nothing before the cursor to delete. Example: text
            // ABC with the cursor at 3 deletes range 2 to 3, leaving AB.
            if (start == 0) {
                return;
            }
            editable.delete(start - 1, start);
        } else if (vid == R.id.textView1 || vid == R.id.textView2 || vid == R.id.textView3 || vid == R.id.textView4 || vid == R.id.textView5 || vid == R.id.textView6 || vid == R.id.textView7 || vid == R.id.textView8 || vid == R.id.textView9 || vid == R.id.textView10 || vid == R.id.textView11 || vid == R.id.textView12 || vid == R.id.textView13 || vid == R.id.textView14 || vid == R.id.textView15
                || vid == R.id.textView16 || vid == R.id.textView17 || vid == R.id.textView18 || vid == R.id.textView19 || vid == R.id.textView20 || vid == R.id.textView21 || vid == R.id.textView22 || vid == R.id.textView23 || vid == R.id.textView24 || vid == R.id.textView25 || vid == R.id.textView26 || vid == R.id.textView27 || vid == R.id.textView28 || vid == R.id.textView29 || vid == R.id.textView30
                || vid == R.id.textView31 || vid == R.id.textView32 || vid == R.id.textView33 || vid == R.id.textView34 || vid == R.id.textView35 || vid == R.id.textView36 || vid == R.id.textView37) {
            // 切换到字母键盘界面
            keyboardRoot.findViewById(R.id.plate_layout).setVisibility(View.GONE);
            keyboardRoot.findViewById(R.id.alpha_layout).setVisibility(
                    View.VISIBLE);
            // 生成车牌号
            String oldText = editText.getText().toString();
            // A prefix key always moves to the letters pane and then sets the first character.
            // With non-empty text, a leading character found in provinces is swapped: 京A1 with a
            // key labelled 沪 becomes 沪A1. A leading character not in the list stays, and the label
            // goes in front: A1 becomes 沪A1.
            if (oldText.length() > 0 && view instanceof TextView) {
                // Only the first character is checked, so only one-character entries in the list
                // can ever match.
                String province = oldText.substring(0, 1);
                if (provinces.contains(province)) {
                    editable.delete(0, 1);
                    editable.insert(0, ((TextView) view).getText().toString());
                } else {
                    editable.insert(0, ((TextView) view).getText().toString());
                }
            } else {
                if (view instanceof TextView)
                    editable.insert(start, ((TextView) view).getText().toString());
            }
        } else {
            // Every other key that is a TextView inserts its label at the cursor; a clicked view
            // that is not a TextView changes nothing.
            if (view instanceof TextView)
                editable.insert(start, ((TextView) view).getText().toString());
        }
    }

    /**
     * Returning true consumes the long press, so releasing a delete key after clearing does not
     * also fire onClick. Other views return false; only the delete keys are registered for long
     * presses in bindClickListeners.
     */
    @Override
    public boolean onLongClick(View view) {
        int vid = view.getId();
        if (vid == R.id.del1 || vid == R.id.del2) {
            // setText replaces the whole content, unlike the one-character delete in onClick.
            editText.setText("");
        } else {
            return false;
        }
        return true;
    }

    /**
     * Clears first so a repeat call cannot leave duplicates. The 37 entries are compared with
     * List.contains against the text's first character in onClick.
     */
    private void fillProvinces() {
        provinces.clear();
        provinces.add("京");
        provinces.add("津");
        provinces.add("渝");
        provinces.add("沪");
        provinces.add("冀");
        provinces.add("晋");
        provinces.add("辽");
        provinces.add("吉");
        provinces.add("黑");
        provinces.add("苏");
        provinces.add("浙");
        provinces.add("皖");
        provinces.add("闽");
        provinces.add("赣");
        provinces.add("鲁");
        provinces.add("豫");
        provinces.add("鄂");
        provinces.add("湘");
        provinces.add("粤");
        provinces.add("琼");
        provinces.add("川");
        provinces.add("贵");
        provinces.add("云");
        provinces.add("陕");
        provinces.add("甘");
        provinces.add("青");
        provinces.add("蒙");
        provinces.add("桂");
        provinces.add("宁");
        provinces.add("新");
        provinces.add("藏");
        provinces.add("使");
        provinces.add("领");
        provinces.add("警");
        provinces.add("学");
        provinces.add("港");
        provinces.add("澳");
    }
}
