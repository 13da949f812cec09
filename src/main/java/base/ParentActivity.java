package base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The AppCompatActivity every screen of the app descends from.
 */
public abstract class ParentActivity extends AppCompatActivity {
}
