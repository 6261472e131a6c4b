/*
 * Home screen with five image buttons. Each button stores its own string resource under the "temp"
 * key in the application's shared preferences, then opens MainActivity with a slide animation.
 * That preference value is the only thing handed over, because the intent carries no extras, so
 * MainActivity must read the choice back from preferences. All five buttons use this activity as
 * their listener, and it tells them apart by view id.
 */
package com.ixmelia.hindisong.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import com.ixmelia.hindisong.Applicationwa;
import com.ixmelia.hindisong.R;

public class HomeActivity extends AppCompatActivity implements View.OnClickListener {

    private ImageView btnEros, btnRelieance, btnSony, btnT, btnZee;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        btnEros = findViewById(R.id.btnErosNow);
        btnRelieance = findViewById(R.id.btnRelience);
        btnSony = findViewById(R.id.btnSonyMusic);
        btnT = findViewById(R.id.btnTSeries);
        btnZee = findViewById(R.id.btnZeeMusic);

        btnSony.setOnClickListener(this);
        btnRelieance.setOnClickListener(this);
        btnT.setOnClickListener(this);
        btnZee.setOnClickListener(this);
        btnEros.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // One intent is built before the switch and serves every case; for a view id outside the
        // five, the default branch leaves it unused and the tap does nothing.
        Intent intent=new Intent(this,MainActivity.class);
        switch (view.getId())
        {
            case R.id.btnErosNow:
                // apply() updates the in-memory preferences at once and writes to disk in the
                // background, so the MainActivity started on the next line already sees the new
                // value.
                Applicationwa.getInstance().getSharedPreferences().edit().putString("temp",getString(R.string.temp4)).apply();
                startActivity(intent);
                // Called right after startActivity so it replaces that launch's transition with
                // the push-left enter and push-up exit animations.
                overridePendingTransition(R.anim.push_left_in, R.anim.push_up_out);
                break;
            case R.id.btnRelience:
                Applicationwa.getInstance().getSharedPreferences().edit().putString("temp",getString(R.string.temp5)).apply();
                startActivity(intent);
                overridePendingTransition(R.anim.push_left_in, R.anim.push_up_out);
                break;
            case R.id.btnSonyMusic:
                Applicationwa.getInstance().getSharedPreferences().edit().putString("temp",getString(R.string.temp1)).apply();
                startActivity(intent);
                overridePendingTransition(R.anim.push_left_in, R.anim.push_up_out);
                break;
            case R.id.btnTSeries:
                Applicationwa.getInstance().getSharedPreferences().edit().putString("temp",getString(R.string.temp3)).apply();
                startActivity(intent);
                overridePendingTransition(R.anim.push_left_in, R.anim.push_up_out);
                break;
            case R.id.btnZeeMusic:
                Applicationwa.getInstance().getSharedPreferences().edit().putString("temp",getString(R.string.temp2)).apply();
                startActivity(intent);
                overridePendingTransition(R.anim.push_left_in, R.anim.push_up_out);
                break;
            default:
        }
    }
}
