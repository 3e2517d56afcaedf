/*
 * Runs SyrevioTVOUtils' static file helpers on real files in a TemporaryFolder that JUnit deletes
 * after each test. Each helper reports success as a boolean, and each test checks a passing and a
 * failing case before inspecting the files themselves.
 */
package com.syvitro.playx2pro.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SyrevioTVOUtilsTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Returns the file so calls can sit inline in the array given to zipFiles.
     */
    private File write(File dir, String name, String text) throws Exception {
        File f = new File(dir, name);
        Files.write(f.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return f;
    }

    private static String read(File f) throws Exception {
        return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
    }

    @Test
    public void zipKeepsOnlyCbliteFilesAndUnzipRestoresThem() throws Exception {
        File src = tmp.newFolder("src");
        File zip = new File(tmp.getRoot(), "db.zip");
        // The archive should hold only the .cblite file; notes.txt is left out.
        assertTrue(SyrevioTVOUtils.zipFiles(new File[]{write(src, "songs.cblite", "songs"), write(src, "notes.txt", "x")}, zip.getPath()));
        try (ZipFile z = new ZipFile(zip)) {
            assertEquals(1, z.size());
            assertTrue(z.getEntry("songs.cblite") != null);
        }
        assertFalse(SyrevioTVOUtils.zipFiles(new File[0], zip.getPath()));

        File out = tmp.newFolder("out");
        // unzipFiles takes the folder, with a trailing slash, and the archive's name inside it, so
        // the archive is copied there first.
        Files.copy(zip.toPath(), new File(out, "db.zip").toPath());
        assertTrue(SyrevioTVOUtils.unzipFiles(out.getPath() + "/", "db.zip"));
        assertEquals("songs", read(new File(out, "songs.cblite")));
    }

    @Test
    public void unzipRefusesAnEntryOutsideItsFolder() throws Exception {
        File out = tmp.newFolder("out");
        try (ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(new File(out, "evil.zip")))) {
            // This entry name resolves one level above out, into the temp root.
            zos.putNextEntry(new ZipEntry("../escaped.txt"));
            zos.write("bad".getBytes(StandardCharsets.UTF_8));
            zos.closeEntry();
        }
        assertFalse(SyrevioTVOUtils.unzipFiles(out.getPath() + "/", "evil.zip"));
        // Checks that the file was never written, not only that false came back.
        assertFalse(new File(tmp.getRoot(), "escaped.txt").exists());
    }

    @Test
    public void moveCopyAndAssetCopy() throws Exception {
        File a = tmp.newFolder("a");
        // b is not created here, so moveFile must create the target folder itself.
        File b = new File(tmp.getRoot(), "b");
        write(a, "x.db", "data");
        assertTrue(SyrevioTVOUtils.moveFile(a.getPath(), b.getPath(), "x.db"));
        assertFalse(new File(a, "x.db").exists());
        assertFalse(SyrevioTVOUtils.moveFile(a.getPath(), b.getPath(), "x.db"));

        // Copies into folder a under the same name, x.db.
        assertTrue(SyrevioTVOUtils.copyFileToPath(new File(b, "x.db").getPath(), a.getPath()));
        assertEquals("data", read(new File(a, "x.db")));
        assertFalse(SyrevioTVOUtils.copyFileToPath(new File(b, "missing").getPath(), a.getPath()));

        // sample.txt must exist in the test assets and hold the line compared below, including its
        // newline.
        assertTrue(SyrevioTVOUtils.copyFileAssetsToSdCard(RuntimeEnvironment.getApplication(), "sample.txt", "copy.txt", a.getPath()));
        assertArrayEquals("sample asset\n".getBytes(StandardCharsets.UTF_8), Files.readAllBytes(new File(a, "copy.txt").toPath()));
        assertFalse(SyrevioTVOUtils.copyFileAssetsToSdCard(RuntimeEnvironment.getApplication(), "missing.txt", "m.txt", a.getPath()));
    }
}
