/*
 * Screen that loads every saved design submission from the local Room database off the main thread
 * and lists them, or shows a short message when loading fails or nothing is stored. The database
 * is opened in onCreate, queried once by the GetTasks background task, and closed in onDestroy.
 */
package com.tcs.it.commondesignentry.RoomData;

import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.Room;

import com.tcs.it.R;
import com.tcs.it.utils.RoomDB.AppDatabase;

import java.util.Arrays;
import java.util.List;

public class OffLineSubmitActivity extends AppCompatActivity {
    private RecyclerView recyclerView;
    private AppDatabase db;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offload);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview_tasks);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Room rejects queries on the main thread by default, which is why the read runs in an
        // AsyncTask.
        db = Room.databaseBuilder(getApplicationContext(), AppDatabase.class, "tcsmobiledp").build();
        getTasks();
    }
    @Override
    protected void onDestroy() {
        db.close();
        super.onDestroy();
    }
    private void getTasks() {
        class GetTasks extends AsyncTask<Void, Void, List<DesignSubmitModel>> {

            @Override
            protected List<DesignSubmitModel> doInBackground(Void... voids) {
                // Staying null when the DAO call throws lets onPostExecute tell a failed load
                // apart from an empty table.
                List<DesignSubmitModel> taskList=null;
                try{
                     // Arrays.asList wraps the returned array in a fixed-size list, and a
                     // zero-length array becomes an empty list.
                     taskList  = Arrays.asList(db.serverDAO().selectAllBarangs());
                }
                catch (Exception e) {
                    Log.e("Get Room", String.valueOf(e.getMessage()));
                }
                return taskList;
            }

            @Override
            protected void onPostExecute(List<DesignSubmitModel> tasks) {
                super.onPostExecute(tasks);
                if (tasks == null) {
                    Toast.makeText(OffLineSubmitActivity.this, "Unable to load data !!", Toast.LENGTH_SHORT).show();
                }
                else if (tasks.isEmpty()) {
                    Toast.makeText(OffLineSubmitActivity.this, "No data found !!", Toast.LENGTH_SHORT).show();
                }
                else {
                    // Runs on the main thread, so attaching the adapter here is allowed.
                    offLoadSubmitAdapter adapter = new offLoadSubmitAdapter(OffLineSubmitActivity.this, tasks);
                    recyclerView.setAdapter(adapter);
                }

            }
        }
        GetTasks gt = new GetTasks();
        gt.execute();
    }
}
