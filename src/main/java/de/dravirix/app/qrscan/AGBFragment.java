/*
 * Shows the fragment_agb screen with one button whose label and action depend on whether a
 * SHOW_AGB string argument was passed. With that argument, the button closes the activity. Without
 * it, the button swaps in a freshly inflated navigation graph that starts at SelectionFragment and
 * passes a fixed QR code string plus edit-mode flags as its arguments. The host activity must
 * implement ActivityCallbackInterface, because the toolbar title is set through it.
 */
package de.dravirix.app.qrscan;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.NavGraph;
import androidx.navigation.NavInflater;
import androidx.navigation.fragment.NavHostFragment;
import androidx.navigation.ui.NavigationUI;

import de.dravirix.app.R;
import de.dravirix.app.dagger.Injector;
import de.dravirix.app.l10n.L10NService;
import de.dravirix.app.utils.StringUtil;

import javax.inject.Inject;

@Deprecated
public class AGBFragment extends Fragment {
    private static final String TAG = "AGBFragment";
    String extraAGB;

    @Inject
    L10NService l10NService;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection happens here so that l10NService is set before onCreateView localizes the
        // layout.
        Injector.INSTANCE.getApplicationComponent().inject(this);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_agb, container, false);
        l10NService.replaceResourceStrings(view);
        if (getArguments() != null) {
            // Read in onCreateView, which runs before onViewCreated and the click listener use
            // extraAGB. An empty string is treated the same as no argument.
            extraAGB = getArguments().getString("SHOW_AGB");
        }

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ((ActivityCallbackInterface) getActivity()).setToolbarTitle(l10NService.getString("ux_checkin_intro_header"));
        Button editDataButton = (Button) view.findViewById(R.id.edit_data_button);
        if (StringUtil.isNotEmpty(extraAGB))
            editDataButton.setText(l10NService.getString("ux_checkin_intro_back"));
        editDataButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The argument is checked again at click time, so the label and the action always
                // agree.
                if (StringUtil.isNotEmpty(extraAGB)) {
                    getActivity().finish();
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("QR_CODE", "F|255|1|12345-5678789|DATENERFASSUNG|4711");
                    bundle.putString("EDIT_MODE", "EDIT_MODE");
                    bundle.putString("FROM_AGB", "FROM_AGB");

                    // Assumes the activity's fragment manager holds a NavHostFragment under
                    // nav_host_fragment.
                    NavHostFragment navHostFragment = (NavHostFragment) getActivity().getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);

                    NavController navController = navHostFragment.getNavController();
                    NavInflater navInflater = navController.getNavInflater();
                    NavGraph graph = navInflater.inflate(R.navigation.nav_graph);
                    graph.setStartDestination(R.id.SelectionFragment);
                    // Replacing the graph opens SelectionFragment as the new start destination,
                    // with the bundle as its arguments.
                    navController.setGraph(graph, bundle);
                    // Reconnects the action bar title and up button to the controller's new graph.
                    NavigationUI.setupActionBarWithNavController((AppCompatActivity) getActivity(), navController);
                    // home as up
                }
            }
        });
    }
}
