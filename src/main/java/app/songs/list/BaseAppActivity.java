/*
 * Empty subclass of AppCompatActivity that adds no behavior of its own.
 */
package app.songs.list;

import androidx.appcompat.app.AppCompatActivity;

public class BaseAppActivity extends AppCompatActivity {
}
