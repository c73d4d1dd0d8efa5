/*
 * Shows the activity_index_screen layout when created and adds nothing else to what
 * AppCompatActivity already does.
 */
package com.albedor.volume.booster.loud.music.volumeBooster;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.albedor.volume.booster.loud.music.R;

public class IndexScreen extends AppCompatActivity {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_index_screen);
    }



}
