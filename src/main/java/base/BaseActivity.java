package base;

import androidx.activity.ComponentActivity;

/**
 * The launcher's activity base: a ComponentActivity, so that activity results can be registered.
 */
public abstract class BaseActivity extends ComponentActivity {
}
