/*
 * Gathers shared string constants. They cover storage paths under a Tornerex folder, download status
 * codes and event names, layout keys, user-facing messages and response markers, and the Downloads
 * directory name read from Environment.
 */
package com.tornerex.sign.json.online.utils

import android.os.Environment

const val CHANNEL_SOCKET_IO = "SERVER_SOCKET"
const val FOLDER_TORNEREX = "Tornerex/"
const val DEFAULT_FOLDER_TORNEREX = "Download/Tornerex"
const val DEFAULT_FOLDER_TORNEREX_LIBRARY = "Download/Tornerex/library"
const val DEFAULT_FOLDER_TORNEREX_BUILD = "Download/Tornerex/Build"
const val DEFAULT_FOLDER_TORNEREX_LIBRARY_CAMPAIGN = "Download/Tornerex/Campaign/"
const val FOLDER_TORNEREX_LOG = "Tornerex/Logs"
/**
 * Paths that start with a slash are suffixes to append straight onto a base path. Paths without
 * one, such as FOLDER_TORNEREX, need a separator when joined, so pick the form that matches how they
 * are joined.
 */
const val FOLDER_TORNEREX_LIBRARY = "/Tornerex/library"
const val FOLDER_TORNEREX_CAMPAIGN = "/Tornerex/Campaign/"
const val TORNEREX_STORAGE = "/Tornerex/storage"
const val TORNEREX_UPDATE = "/Tornerex/UPDATE"
const val TORNEREX_LAYOUT_XML = "/Tornerex/layout.xml"
const val TORNEREX_LAYOUT_JSON = "/Tornerex/layout.json"
const val TORNEREX_MULTIPLE_MAPPING_JSON = "Tornerex/multipleMapping.json"
const val TORNEREX_MAPPING_JSON = "/mapping.json"
const val TORNEREX_DATASET_JSON = "/dataSet.json"
const val TORNEREX_LIBRARY = "/library/"
const val TORNEREX_NEW_FOLDER = "Tornerex/newFolder.txt"

/**
 * Download status is kept as text, with "2" for in progress and "1" for completed, so compare it
 * as a string instead of parsing it.
 */
const val STATUS_DOWNLOADING = "2"
const val STATUS_DOWNLOAD_COMPLETED = "1"

const val DOWNLOAD_FINISH = "downloadFinish"
const val DOWNLOAD_COMPLETED = "downloadComplete"
const val DOWNLOAD_FAILED = "downloadFailed"
const val NO_DOWNLOAD_IN_PROGRESS = "noDownloadInProgress"
const val NO_LAYOUT_DOWNLOAD = "noLayoutDownload"
const val DOWNLOAD_RUNNING = "downloadRunning"
const val DOWNLOAD_COMPLETED_DEFAULT = "downloadCompleteDefault"
const val DOWNLOAD_COMPLETED_CAMPAIGN = "downloadCompleteCampaign"

const val KEY_IS_DEFAULT_LAYOUT = "keyIsDefaultLayout"
const val KEY_IS_CAMPAIGN_LAYOUT = "keyIsCampaignLayout"

const val FIELD_REQUIRED = "This field is required"
const val MESSAGE_INPUT_ALL = "Please fill in all required fields!"
const val MESSAGE_ERROR_REQUEST = "We're sorry, there is something wrong. Please try again!"
const val RESPONSE_SUCCESS = "success"
const val RESPONSE_ERROR = "error"
/**
 * This is read from Environment when the file's class is first loaded, and it holds the directory
 * name rather than a full path.
 */
val download = Environment.DIRECTORY_DOWNLOADS
