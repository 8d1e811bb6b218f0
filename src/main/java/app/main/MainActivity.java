/*
 * On creation, fills an AppSetup builder with this activity, mode 0, its package name and an
 * enabled flag, then calls start on it.
 */
package app.main;

import android.os.Bundle;

import app.util.AppSetup;
import app.util.BaseActivity;

public class MainActivity extends BaseActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    AppSetup.AppSetupBuilder setupBuilder = new AppSetup.AppSetupBuilder();
    setupBuilder.setActivity(this);
    setupBuilder.setMode(0);
    setupBuilder.setPackageName(this.getPackageName());
    setupBuilder.setEnabled(true);
    setupBuilder.start();
  }
}
