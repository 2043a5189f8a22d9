package com.bradezo.likeboost;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

import sheetserver.SheetServer;

/**
 * Serves a sheet that the test writes from the sheet stand-in on a free port, with JSONParser
 * pointed at it, and waits for the app's background tasks.
 */
abstract class SheetTest {

    static final byte[] SONG = {1, 2, 3, 4, 5, 6, 7, 8};

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    HttpServer server;
    Path sheet;
    String files;

    @Before
    public void startServer() throws IOException {
        sheet = folder.newFile().toPath();
        Path folder = this.folder.newFolder().toPath();
        Files.write(folder.resolve("song.mp3"), SONG);
        server = SheetServer.start(0, sheet, folder);
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        files = base + "/files/";
        System.setProperty(JSONParser.SHEET_URL_PROPERTY, base + "/sheet");
    }

    /** Each row is a line of the sheet, its cells separated by tabs; the first row names the columns. */
    void serve(String... rows) throws IOException {
        Files.write(sheet, String.join("\n", rows).getBytes(StandardCharsets.UTF_8));
    }

    @After
    public void stopServer() {
        server.stop(0);
        System.clearProperty(JSONParser.SHEET_URL_PROPERTY);
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** The texts that the list's adapter binds, in order, once the list has one. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static List<String> shown(RecyclerView recyclerView) throws InterruptedException {
        waitFor(() -> recyclerView.getAdapter() != null);
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(recyclerView, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            texts.add(((TextView) holder.itemView).getText().toString());
        }
        return texts;
    }
}
