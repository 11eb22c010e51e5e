/*
 * Stand-in for the app's native-lib (libnative-lib.so), which hides the server addresses and
 * tokens behind the external functions of com.tornerex.sign.json.online.utils.NetworkUtils. This
 * one holds no address or token of its own: each function answers a setting of the JVM it is
 * loaded into, falling back to an environment variable, else "".
 *   every server URL (adrNativeValues' STA_URL, DEV_URL, PROD_URL, DEV_BAP_URL, and baseUrl)
 *                    system property tornerex.server.url,     env TORNEREX_SERVER_URL
 *   tokenBearer      system property tornerex.token.bearer,   env TORNEREX_TOKEN_BEARER
 *   tokenTelegram    system property tornerex.telegram.token, env TORNEREX_TELEGRAM_TOKEN
 *   roomIdTelegram   system property tornerex.telegram.room,  env TORNEREX_TELEGRAM_ROOM
 * Plain C over JNI with no architecture-specific code (x86_64 and arm64 Linux alike); built by
 * buildtools/AndroidBuild.java into target/native.
 */
#include <jni.h>
#include <stdlib.h>

#define SERVER_URL_PROPERTY "tornerex.server.url"
#define SERVER_URL_ENV "TORNEREX_SERVER_URL"

/* System.getProperty(property) if set and not empty, else getenv(env_name), else "". */
static jstring read_setting(JNIEnv *env, const char *property, const char *env_name) {
    jclass system = (*env)->FindClass(env, "java/lang/System");
    if (system != NULL) {
        jmethodID get_property = (*env)->GetStaticMethodID(env, system, "getProperty",
                                                           "(Ljava/lang/String;)Ljava/lang/String;");
        jstring key = (*env)->NewStringUTF(env, property);
        if (get_property != NULL && key != NULL) {
            jstring value = (jstring) (*env)->CallStaticObjectMethod(env, system, get_property, key);
            if ((*env)->ExceptionCheck(env)) {
                (*env)->ExceptionClear(env);
                value = NULL;
            }
            (*env)->DeleteLocalRef(env, key);
            if (value != NULL && (*env)->GetStringLength(env, value) > 0) {
                (*env)->DeleteLocalRef(env, system);
                return value;
            }
        }
        (*env)->DeleteLocalRef(env, system);
    }
    if ((*env)->ExceptionCheck(env)) {
        (*env)->ExceptionClear(env);
    }
    const char *from_env = getenv(env_name);
    return (*env)->NewStringUTF(env, from_env != NULL ? from_env : "");
}

JNIEXPORT jobject JNICALL
Java_com_tornerex_sign_json_online_utils_NetworkUtils_adrNativeValues(JNIEnv *env, jobject thiz) {
    static const char *const url_keys[] = {"STA_URL", "DEV_URL", "PROD_URL", "DEV_BAP_URL"};
    jclass hash_map = (*env)->FindClass(env, "java/util/HashMap");
    if (hash_map == NULL) return NULL;
    jmethodID init = (*env)->GetMethodID(env, hash_map, "<init>", "()V");
    jmethodID put = (*env)->GetMethodID(env, hash_map, "put",
                                        "(Ljava/lang/Object;Ljava/lang/Object;)Ljava/lang/Object;");
    if (init == NULL || put == NULL) return NULL;
    jobject map = (*env)->NewObject(env, hash_map, init);
    if (map == NULL) return NULL;
    jstring url = read_setting(env, SERVER_URL_PROPERTY, SERVER_URL_ENV);
    for (size_t i = 0; i < sizeof(url_keys) / sizeof(url_keys[0]); i++) {
        jstring key = (*env)->NewStringUTF(env, url_keys[i]);
        jobject previous = (*env)->CallObjectMethod(env, map, put, key, url);
        if (previous != NULL) (*env)->DeleteLocalRef(env, previous);
        (*env)->DeleteLocalRef(env, key);
    }
    (*env)->DeleteLocalRef(env, url);
    (*env)->DeleteLocalRef(env, hash_map);
    return map;
}

JNIEXPORT jstring JNICALL
Java_com_tornerex_sign_json_online_utils_NetworkUtils_baseUrl(JNIEnv *env, jobject thiz) {
    return read_setting(env, SERVER_URL_PROPERTY, SERVER_URL_ENV);
}

JNIEXPORT jstring JNICALL
Java_com_tornerex_sign_json_online_utils_NetworkUtils_tokenBearer(JNIEnv *env, jobject thiz) {
    return read_setting(env, "tornerex.token.bearer", "TORNEREX_TOKEN_BEARER");
}

JNIEXPORT jstring JNICALL
Java_com_tornerex_sign_json_online_utils_NetworkUtils_tokenTelegram(JNIEnv *env, jobject thiz) {
    return read_setting(env, "tornerex.telegram.token", "TORNEREX_TELEGRAM_TOKEN");
}

JNIEXPORT jstring JNICALL
Java_com_tornerex_sign_json_online_utils_NetworkUtils_roomIdTelegram(JNIEnv *env, jobject thiz) {
    return read_setting(env, "tornerex.telegram.room", "TORNEREX_TELEGRAM_ROOM");
}
