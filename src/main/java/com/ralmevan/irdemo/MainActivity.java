/*
 * Lets a phone act as an infrared remote: each Button or ImageButton inside the layout's nested
 * rows, when tapped, vibrates and sends a fixed two-hex-digit code, which PatternUtil turns into a
 * pulse pattern that ConsumerIrManager transmits. The activity also toggles its labels between two
 * string sets, keeping the choice in a private preference. onCreate binds the label views, looks
 * up the infrared and vibrator services and wires the listeners, then applies the saved language.
 * The click listener and changeAppLanguage depend on fields that onCreate fills first.
 */
package com.ralmevan.irdemo;

import android.hardware.ConsumerIrManager;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

public class MainActivity extends AppCompatActivity {

    /**
     * Left null when the device has no emitter, so the click listener can tell it is unusable and
     * shows a message instead of transmitting.
     */
    private ConsumerIrManager irManager;
    /**
     * 载波频率38K
     */
    private final int carrierFrequency = 38000;

    private Vibrator vibrator;
    private LinearLayout root_ll;
    private TextView la_tv;
    /**
     * The nine labels that changeAppLanguage rewrites; initView fills them.
     */
    private TextView tv1, tv2, tv3, tv4, tv5, tv6, tv7, tv8, tv9;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Must run before changeAppLanguage at the end of onCreate, because that method calls
        // setText on these fields.
        initView();

        //获取系统红外服务
        irManager = (ConsumerIrManager) getSystemService(CONSUMER_IR_SERVICE);
        //获取系统震动服务
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);

        // Nulling the manager makes every later tap stop at the null check in the click listener.
        if (irManager == null || !irManager.hasIrEmitter()) {
            irManager = null;
            Toast.makeText(getApplicationContext(), "本机不支持红外！", Toast.LENGTH_SHORT).show();
        }

        //设置按键监听
        root_ll = (LinearLayout) findViewById(R.id.root_ll);
        // Only two levels are searched: direct children of root_ll that are LinearLayouts, and
        // their direct Button or ImageButton children. Views nested deeper, or buttons placed
        // straight in root_ll, get no listener. Each button gets its own listener instance, but
        // they hold no state of their own.
        for (int i = 0; i < root_ll.getChildCount(); i++) {
            Log.i("sssddd", i + "--");
            View view = root_ll.getChildAt(i);
            if (view instanceof LinearLayout) {
                for (int j = 0; j < ((LinearLayout) view).getChildCount(); j++) {
                    View v = ((LinearLayout) view).getChildAt(j);
                    if (v instanceof ImageButton || v instanceof Button) {
                        v.setOnClickListener(new MyButtonOnClickListener());
                    }
                }
            }
        }


        la_tv = (TextView) findViewById(R.id.la_tv);
        la_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Preference file "la", key "la", default "zh-rCN". Any stored value other than
                // "zh-rCN" counts as the second language, so the next tap writes "zh-rCN" again.
                String language = getSharedPreferences("la", MODE_PRIVATE).getString("la", "zh-rCN");
                if (language.equals("zh-rCN")) {
                    getSharedPreferences("la", MODE_PRIVATE).edit().putString("la", "en").apply();
                } else {
                    getSharedPreferences("la", MODE_PRIVATE).edit().putString("la", "zh-rCN").apply();
                }
                // Relabels the screen right away. apply() has already updated the in-memory
                // preferences, so the read in changeAppLanguage sees the new value.
                changeAppLanguage();
            }
        });
        // Sets the labels from the saved choice at startup, before any tap on la_tv.
        changeAppLanguage();
    }

    private void initView() {
        tv1 = (TextView) findViewById(R.id.tv1);
        tv2 = (TextView) findViewById(R.id.tv2);
        tv3 = (TextView) findViewById(R.id.tv3);
        tv4 = (TextView) findViewById(R.id.tv4);
        tv5 = (TextView) findViewById(R.id.tv5);
        tv6 = (TextView) findViewById(R.id.tv6);
        tv7 = (TextView) findViewById(R.id.tv7);
        tv8 = (TextView) findViewById(R.id.tv8);
        tv9 = (TextView) findViewById(R.id.tv9);
    }

    /**
     * Reads the same preference as the la_tv listener. For "zh-rCN" it uses the plain string
     * resources, and for any other value it uses the ones suffixed "1". la_tv always shows the
     * name of the language a tap would switch to.
     */
    public void changeAppLanguage() {
        // 读取当前保存的语言设置
        String language = getSharedPreferences("la", MODE_PRIVATE).getString("la", "zh-rCN");
        if (language.equals("zh-rCN")) {
            la_tv.setText("English");
            tv1.setText(R.string.esc);
            tv2.setText(R.string.lights);
            tv3.setText(R.string.worktime);
            tv4.setText(R.string.delay);
            tv5.setText(R.string.test);
            tv6.setText(R.string.timer);
            tv7.setText(R.string.address);
            tv8.setText(R.string.reset);
            tv9.setText(R.string.total);
        } else {
            la_tv.setText("中文");
            tv1.setText(R.string.esc1);
            tv2.setText(R.string.lights1);
            tv3.setText(R.string.worktime1);
            tv4.setText(R.string.delay1);
            tv5.setText(R.string.test1);
            tv6.setText(R.string.timer1);
            tv7.setText(R.string.address1);
            tv8.setText(R.string.reset1);
            tv9.setText(R.string.total1);
        }
    }

    /**
     * Shared by every remote button; it tells them apart only by view id.
     */
    private class MyButtonOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            try {
                // A null manager means no emitter was found in onCreate, so nothing is vibrated or
                // sent.
                if (irManager == null) {
                    Toast.makeText(getApplicationContext(), "红外线初始化失败，请重新打开程序", Toast.LENGTH_SHORT).show();
                    return;
                }
                // A 100 ms buzz as tap feedback, given before the code is built or sent.
                if (vibrator != null)
                    vibrator.vibrate(100);

                int[] pattern = null;
                // Maps each button id to a two-digit hex code for PatternUtil.pattern. An id not
                // listed here leaves pattern null, so the tap only vibrates.
                switch (v.getId()) {
                    case R.id.speed_btn:
                        pattern = PatternUtil.pattern("90");
                        break;
                    case R.id.model_btn:
                        pattern = PatternUtil.pattern("10");
                        break;
                    case R.id.time_btn:
                        pattern = PatternUtil.pattern("D8");
                        break;
                    case R.id.point_btn:
                        pattern = PatternUtil.pattern("80");
                        break;
                    case R.id.step_btn:     //STEP
                        pattern = PatternUtil.pattern("50");
                        break;
                    case R.id.f1_btn:       //F1
                        pattern = PatternUtil.pattern("40");
                        break;
                    case R.id.f2_btn:       //F2
                        pattern = PatternUtil.pattern("60");
                        break;
                    case R.id.f3_btn:       //F3
                        pattern = PatternUtil.pattern("A0");
                        break;
                    case R.id.f4_btn:       //F4
                        pattern = PatternUtil.pattern("20");
                        break;
                    case R.id.btn_stop:     //STOP
                        pattern = PatternUtil.pattern("E8");
                        break;
                    case R.id.btn_space:    //空格
                        pattern = PatternUtil.pattern("C8");
                        break;
                    case R.id.btn_0:        //0
                        pattern = PatternUtil.pattern("B8");
                        break;
                    case R.id.btn_1:        //1
                        pattern = PatternUtil.pattern("08");
                        break;
                    case R.id.btn_2:        //2
                        pattern = PatternUtil.pattern("88");
                        break;
                    case R.id.btn_3:        //3
                        pattern = PatternUtil.pattern("48");
                        break;
                    case R.id.btn_4:        //4
                        pattern = PatternUtil.pattern("28");
                        break;
                    case R.id.btn_5:        //5
                        pattern = PatternUtil.pattern("A8");
                        break;
                    case R.id.btn_6:        //6
                        pattern = PatternUtil.pattern("68");
                        break;
                    case R.id.btn_7:        //7
                        pattern = PatternUtil.pattern("18");
                        break;
                    case R.id.btn_8:        //8
                        pattern = PatternUtil.pattern("98");
                        break;
                    case R.id.btn_9:        //9
                        pattern = PatternUtil.pattern("58");
                        break;
                    case R.id.edit_btn:     //编辑
                        pattern = PatternUtil.pattern("00");
                        break;
                    case R.id.del_btn:      //删除
                        pattern = PatternUtil.pattern("30");
                        break;
                    case R.id.enter_btn:    //确认
                        pattern = PatternUtil.pattern("C0");
                        break;
                    case R.id.esc_ib:       //ESC
                        pattern = PatternUtil.pattern("38");
                        break;
                }

                //发射红外
                if (pattern != null)
                    irManager.transmit(carrierFrequency, pattern);
            } catch (Exception e) {
                // Catches anything thrown while building or sending the pattern and shows its text
                // in a long toast, so a bad code or transmit failure does not crash the activity.
                Toast.makeText(getApplicationContext(), e.toString(), Toast.LENGTH_LONG).show();
            }
        }
    }
}
