/*
 * Static helpers that move bytes between the app's assets, files on disk and zip archives. Each
 * method reports success as a boolean, and turns an IOException into a printed stack trace and a
 * false result instead of throwing. The zip pair works on paths joined by plain string
 * concatenation. Unzipping checks every entry with isInsideLocation before writing it, and aborts
 * the whole extraction if one would land outside the target folder. Streams are opened in
 * try-with-resources, so they close on every exit path.
 */
package com.syvitro.playx2pro.download;

import android.content.Context;
import android.content.res.AssetManager;

import com.syvitro.utils.DBLog;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

public class SyrevioTVOUtils {
	public static final String TAG = SyrevioTVOUtils.class.getSimpleName();
	/**
	 * Chunk size in bytes, used for both zip reading and writing.
	 */
	private static final int BUFFER = 2048;

	/**
	 * Copies the asset named fileName into sDir/destFileName, overwriting any file already there.
	 * If sDir does not exist, the FileOutputStream fails and the method returns false.
	 */
	public static boolean copyFileAssetsToSdCard(Context context, String fileName, String destFileName, String sDir) {
		try {
			AssetManager assetManager = context.getAssets();
			File outFile = new File(sDir, destFileName);
			byte[] buffer = new byte[1024];
			int readBytes = 0;

			// Both streams are closed however the copy ends.
			try (OutputStream out = new FileOutputStream(outFile); InputStream inStream = assetManager.open(fileName)) {
				while ((readBytes = inStream.read(buffer)) != -1) {
					out.write(buffer, 0, readBytes);
				}
			}
			return true;

		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * zip file .cblite thanh file .zip
	 *
	 * @param _files
	 *            : input files requested zip
	 * @param _zipFile
	 *            : file zip
	 */
	public static boolean zipFiles(File[] _files, String _zipFile) {
		// A null or empty array produces no archive file at all and returns false.
		if (_files == null || _files.length == 0) {
			return false;
		}
		File file = new File(_zipFile);
		try (ZipOutputStream out = new ZipOutputStream(new BufferedOutputStream(
				new FileOutputStream(file)))) {
			byte data[] = new byte[BUFFER];

			for (int i = 0; i < _files.length; i++) {
				// Only files whose path ends in "cblite" become entries and others are skipped, so
				// an array with no such file still yields an empty archive and true.
				if (_files[i].getAbsolutePath().endsWith("cblite")) {
					// Entries store only the file name, not the folder it came from.
					ZipEntry entry = new ZipEntry(_files[i].getName());

					out.putNextEntry(entry);
					int count;

					try (BufferedInputStream origin = new BufferedInputStream(new FileInputStream(_files[i]), BUFFER)) {
						while ((count = origin.read(data, 0, BUFFER)) != -1) {
							out.write(data, 0, count);
						}
					}
				}
			}

			out.flush();
			return true;

		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return false;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * unzip file .zip ra file .cblite
	 *
	 * @param _location
	 *            : path để unzip file giải nén
	 * @param _zipFile
	 *            : path trong đó có file zip,
	 */
	public static boolean unzipFiles(String _location, String _zipFile) {
		// The archive path is _location + _zipFile with no separator added, so _location normally
		// ends with one, e.g. "/data/x/" + "a.zip".
		try (ZipInputStream zin = new ZipInputStream(new BufferedInputStream(new FileInputStream(_location + _zipFile)))) {
			ZipEntry ze = null;
			byte[] buffer = new byte[BUFFER];

			while ((ze = zin.getNextEntry()) != null) {
				String path = ze.getName();
				File entryFile = new File(_location + path);
				// Throwing here lands in the catch below, so the method returns false and any
				// entries written before this one stay on disk.
				if (!isInsideLocation(_location, entryFile)) {
					throw new IOException("Zip entry outside target folder: " + path);
				}

				if (ze.isDirectory()) {
					entryFile.mkdirs();
				} else {
					try (FileOutputStream fout = new FileOutputStream(entryFile)) {
						int read = 0;
						while ((read = zin.read(buffer)) != -1)
							fout.write(buffer, 0, read);
					}
					// closeEntry runs only for file entries; for a directory entry, getNextEntry
					// closes the current entry itself.
					zin.closeEntry();
				}
			}
			return true;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Decides whether target resolves inside the folder that unzipFiles writes into. Because entry
	 * names are joined by concatenation, a location without a trailing separator acts as a name
	 * prefix: "/a/out" + "x.txt" gives "/a/outx.txt", so the base becomes the parent "/a". With
	 * "/a/out/" the base is "/a/out" itself, and an empty location means the working directory.
	 */
	private static boolean isInsideLocation(String location, File target) throws IOException {
		File base = new File(location.isEmpty() ? "." : location);
		if (!location.isEmpty() && !location.endsWith("/") && !location.endsWith(File.separator)) {
			base = base.getAbsoluteFile().getParentFile();
		}
		String basePath = base.getCanonicalPath();
		String targetPath = target.getCanonicalPath();
		// Comparing against the base plus a separator stops a sibling like "/a/outside" from
		// passing as inside "/a/out". Canonical paths resolve "..", so "/a/out/../b" fails.
		String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
		return targetPath.equals(basePath) || targetPath.startsWith(prefix);
	}

	/**
	 * move file from source path to target path
	 *
	 * @param sourcePath
	 * @param targetPath
	 * @param fileName
	 * @return true if move success or else
	 */
	public static boolean moveFile(String sourcePath, String targetPath,
			String fileName) {
		File sourceFile = new File(sourcePath, fileName);
		if (sourceFile.exists() && sourceFile.isFile()) {
			try {
				File targetF = new File(targetPath);
				// The target folder tree is created on demand; if mkdirs fails, that shows up as
				// renameTo returning false.
				if (!targetF.exists()) {
					targetF.mkdirs();
				}
				// The result is whatever File.renameTo reports, since no bytes are copied here.
				return sourceFile.renameTo(new File(targetF, fileName));
			} catch (Exception e) {
				e.printStackTrace();
				return false;
			}
		} else {
			return false;
		}
	}

	/**
	 * copy file to directory
	 *
	 * @param fromPath
	 * @param dirTo
	 * @return
	 */
	public static boolean copyFileToPath(String fromPath, String dirTo)
	{
		File fileFrom = new File(fromPath);
		if (fileFrom.exists() && fileFrom.isFile())
		{
			// The copy keeps the source's file name and is written to dirTo + "/" + name,
			// replacing any existing file of that name.
			try (InputStream in = new FileInputStream(fileFrom);
					OutputStream out = new FileOutputStream(dirTo + "/" + fileFrom.getName())) {
				byte[] buf = new byte[1024];
				int len;
				while ((len = in.read(buf)) != -1){
					out.write(buf, 0, len);
				}
				out.flush();
				return true;
			} catch (java.io.FileNotFoundException f) {
				// A missing source or destination folder ends here, and is logged through DBLog as
				// well as printed.
				f.printStackTrace();
				DBLog.d(TAG, f.getMessage());
				return false;
			} catch (Exception e) {
				e.printStackTrace();
				DBLog.d(TAG, e.getMessage());
				return false;
			}
		} else {
			return false;
		}
	}
}
