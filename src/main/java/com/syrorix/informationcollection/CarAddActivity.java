/*
 * Collects one vehicle's type, number and parking space and returns them to the calling activity
 * as a result. Three type buttons act as a single choice that sets cartype from 1 to 3. The choice
 * also swaps between the plate editor, limited to 8 characters, and a plain text field. Confirming
 * reads cartype from the selection, checks the plate for type 1, and finishes with RESULT_OK and
 * the extras carnum, parkingSpace and cartype. Either cancel control finishes with
 * RESULT_CANCELED.
 */
package com.syrorix.informationcollection;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.obmenix.input.PlateEditText;

import com.syrorix.informationcollection.customviews.CustTitle;

public class CarAddActivity extends BaseActivity {

    @BindView(R.id.title)
    CustTitle title;
    @BindView(R.id.auto_car)
    TextView autoCar;
    @BindView(R.id.three_wheel_car)
    TextView threeWheelCar;
    @BindView(R.id.ele_car)
    TextView eleCar;
    /**
     * Type buttons in cartype order: index i stands for cartype i + 1. The array is filled only
     * after ButterKnife has bound the views.
     */
    View[] buttons = new View[3];
    @BindView(R.id.car_num)
    PlateEditText carNum;
    @BindView(R.id.cancel)
    TextView cancel;
    @BindView(R.id.add_now)
    TextView addNow;
    @BindView(R.id.parking_space)
    EditText parkingSpace;
    @BindView(R.id.ohters_car_num)
    EditText ohtersCarNum;
    /**
     * Starts at 1 to match the button selected at startup.
     */
    int cartype = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_add);

        ButterKnife.bind(this);

        title.setCenterText("安居物业端");
        title.setLeftImage(R.drawable.cancel);

        carNum.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});

        title.setOnClickLeftListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });

        addNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Recomputed from the selected button, so cartype matches what the screen shows.
                for (int i = 0; i < buttons.length; i++) {
                    if (buttons[i].isSelected()) {
                        cartype = i + 1;
                    }
                }

                // For type 1 the plate needs 7 or 8 characters: 6 characters get a toast and the
                // screen stays open. Other types skip this check, even when empty.
                if (cartype == 1 && carNum.getText().toString().length() < 7) {
                    Toast.makeText(CarAddActivity.this, "请输入正确的车牌号！", Toast.LENGTH_SHORT).show();
                    return;
                }

                Intent intent = new Intent();
                // Type 1 returns the plate editor's text, the other types the plain field's text.
                if (cartype == 1) {
                    intent.putExtra("carnum", carNum.getText().toString());
                } else {
                    intent.putExtra("carnum", ohtersCarNum.getText().toString());
                }
                intent.putExtra("parkingSpace", parkingSpace.getText().toString());
                intent.putExtra("cartype", cartype);

                setResult(RESULT_OK, intent);
                finish();
            }
        });

        buttons[0] = autoCar;
        buttons[1] = threeWheelCar;
        buttons[2] = eleCar;
        buttons[0].setSelected(true);

        for (int i = 0; i < buttons.length; i++) {
            // Copied into an effectively final local so each listener keeps its own index.
            int position = i;
            buttons[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (position == 0) {
                        carNum.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
                        ohtersCarNum.setVisibility(View.GONE);
                        carNum.setVisibility(View.VISIBLE);
                    } else {
                        // An empty filter array lifts the length limit while the plate editor is
                        // hidden.
                        carNum.setFilters(new InputFilter[0]);
                        ohtersCarNum.setVisibility(View.VISIBLE);
                        carNum.setVisibility(View.GONE);
                    }

                    // Choosing a type other than the current one clears all three inputs; clicking
                    // the selected button again keeps them.
                    for (int j = 0; j < buttons.length; j++) {
                        if (buttons[j].isSelected() && cartype != position + 1) {
                            carNum.setText("");
                            ohtersCarNum.setText("");
                            parkingSpace.setText("");
                        }
                    }

                    // Selects only the clicked button and sets cartype to its index plus one.
                    for (int j = 0; j < buttons.length; j++) {
                        if (j == position) {
                            buttons[j].setSelected(true);
                            cartype = j + 1;
                        } else {
                            buttons[j].setSelected(false);
                        }
                    }
                }
            });
        }
    }
}
