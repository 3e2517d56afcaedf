/*
 * Holds the NAS settings. The URL formats are filled by String.format with a host, and with a port
 * where there are two placeholders. There are also separate file and list ports, request path
 * segments, a page size and local file names.
 */
package com.syvitro.playx2pro.hanetnas;

public interface ISyrevioNasConstants {
    String LINK_DEFAULT = "http://%1$s";
    int NAS_PORT_FILE = 8888;
    int NAS_PORT_LIST = 9999;
    String REGION_KARAOKE_JSON = "/karaoke.json";
    String REGION_DATA = "/data_nas";
    String REGION_SERIAL = "/serial";
    String REGION_EXTERNAL_SONG = "/importExternalSong";
    String REGION_ID = "id=";

    //Add Server Newpipe
    String SYREVIO_NEWPIPE = "http://%1$s:8080/";
    String SYREVIO_SERVER_NEWPIPE = "http://yt-link.example/proxy/?";
    String PARAM_IS_HIDDEN = "isL4=";
    String FORMAT_LINK_NAS_DEFAULT = "http://%1$s:%2$s";
    int MAX_SONG_NAS_PERPAGE = 50;
    String FILE_NAS_OPTIONS = "nas_options.dat";
    String FILE_KARAOKE_CHECK_DATABASE = "checks.dat";
}
