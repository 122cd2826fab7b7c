/*
 * Stand-in for the suite's native library (libjsyblib600_r.so), which can't be had here. It holds
 * only the native methods that the Java code calls on this platform:
 *   com.sybase.util.FileLocator.find0          finds an installed file by name in the folder that
 *                                               holds this library, or in a folder inside it
 *   com.welredex.updates.UpdateHelper.init     reads installed.ini in the folder given
 *   com.welredex.updates.UpdateHelper.fini     forgets what init read
 *   com.welredex.updates.UpdateHelper.getUpdatesURL, getHasUpdatesURL (both forms)
 *                                               the update service's list and confirm URLs, built
 *                                               from installed.ini (Version, URL) and three flags:
 *                                               maintenance releases, information, express bug fixes
 * The build compiles it with the machine's C compiler into dist/, where DLLLoader loads it.
 */
#define _GNU_SOURCE
#include <dirent.h>
#include <dlfcn.h>
#include <jni.h>
#include <limits.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <sys/stat.h>

static char version[64];
static char serviceURL[1024];

/* The folder that holds this library, without a trailing separator. */
static int libraryFolder(char *folder, size_t size)
{
	Dl_info info;
	char *slash;
	if (!dladdr((void *)libraryFolder, &info) || info.dli_fname == NULL
			|| realpath(info.dli_fname, folder) == NULL || strlen(folder) >= size)
		return 0;
	slash = strrchr(folder, '/');
	if (slash == NULL)
		return 0;
	*slash = '\0';
	return 1;
}

static int isFile(const char *path)
{
	struct stat st;
	return stat(path, &st) == 0 && S_ISREG(st.st_mode);
}

/* Looks for name in folder, then in each folder inside it; the path found goes to result. */
static int findFile(const char *folder, const char *name, char *result)
{
	DIR *dir;
	struct dirent *entry;
	struct stat st;
	char sub[PATH_MAX];
	int found = 0;

	if (snprintf(result, PATH_MAX, "%s/%s", folder, name) < PATH_MAX && isFile(result))
		return 1;
	dir = opendir(folder);
	if (dir == NULL)
		return 0;
	while (!found && (entry = readdir(dir)) != NULL)
	{
		if (strcmp(entry->d_name, ".") == 0 || strcmp(entry->d_name, "..") == 0)
			continue;
		if (snprintf(sub, sizeof sub, "%s/%s", folder, entry->d_name) < (int)sizeof sub
				&& stat(sub, &st) == 0 && S_ISDIR(st.st_mode))
			found = snprintf(result, PATH_MAX, "%s/%s", sub, name) < PATH_MAX && isFile(result);
	}
	closedir(dir);
	return found;
}

JNIEXPORT jstring JNICALL Java_com_sybase_util_FileLocator_find0(JNIEnv *env, jclass cls, jstring name)
{
	char folder[PATH_MAX], path[PATH_MAX];
	const char *n;
	int found;

	if (name == NULL || !libraryFolder(folder, sizeof folder))
		return NULL;
	n = (*env)->GetStringUTFChars(env, name, NULL);
	if (n == NULL)
		return NULL;
	found = findFile(folder, n, path);
	(*env)->ReleaseStringUTFChars(env, name, n);
	return found ? (*env)->NewStringUTF(env, path) : NULL;
}

/* Reads Version= and URL= from folder/installed.ini; true when both are there. */
static int readInstalled(const char *folder)
{
	char path[PATH_MAX], line[1100];
	FILE *f;

	version[0] = serviceURL[0] = '\0';
	if (snprintf(path, sizeof path, "%s/installed.ini", folder) >= (int)sizeof path
			|| (f = fopen(path, "r")) == NULL)
		return 0;
	while (fgets(line, sizeof line, f) != NULL)
	{
		line[strcspn(line, "\r\n")] = '\0';
		if (strncmp(line, "Version=", 8) == 0)
			snprintf(version, sizeof version, "%.63s", line + 8);
		else if (strncmp(line, "URL=", 4) == 0)
			snprintf(serviceURL, sizeof serviceURL, "%.1023s", line + 4);
	}
	fclose(f);
	return version[0] != '\0' && serviceURL[0] != '\0';
}

JNIEXPORT jboolean JNICALL Java_com_welredex_updates_UpdateHelper_init(JNIEnv *env, jclass cls, jstring dirPath)
{
	const char *dir;
	int ok;

	if (dirPath == NULL || (dir = (*env)->GetStringUTFChars(env, dirPath, NULL)) == NULL)
		return JNI_FALSE;
	ok = readInstalled(dir);
	(*env)->ReleaseStringUTFChars(env, dirPath, dir);
	return ok ? JNI_TRUE : JNI_FALSE;
}

JNIEXPORT void JNICALL Java_com_welredex_updates_UpdateHelper_fini(JNIEnv *env, jclass cls)
{
	version[0] = serviceURL[0] = '\0';
}

/* The service's URL with the version and the kinds of update asked; null without installed.ini. */
static jstring updatesURL(JNIEnv *env, jboolean maintenance, jboolean information, jboolean expressBugFix,
		int confirm)
{
	char folder[PATH_MAX], url[1400];

	/* a caller that never called init gets the installed.ini beside this library */
	if (serviceURL[0] == '\0' && !(libraryFolder(folder, sizeof folder) && readInstalled(folder)))
		return NULL;
	snprintf(url, sizeof url, "%s%cversion=%s&maintenance_release=%d&information=%d&express_bug_fix=%d%s",
		serviceURL, strchr(serviceURL, '?') ? '&' : '?', version, maintenance ? 1 : 0, information ? 1 : 0,
		expressBugFix ? 1 : 0, confirm ? "&confirm=true" : "");
	return (*env)->NewStringUTF(env, url);
}

JNIEXPORT jstring JNICALL Java_com_welredex_updates_UpdateHelper_getUpdatesURL__(JNIEnv *env, jclass cls)
{
	return updatesURL(env, JNI_TRUE, JNI_TRUE, JNI_TRUE, 0);
}

JNIEXPORT jstring JNICALL Java_com_welredex_updates_UpdateHelper_getUpdatesURL__ZZZ(JNIEnv *env, jclass cls,
		jboolean maintenance, jboolean information, jboolean expressBugFix)
{
	return updatesURL(env, maintenance, information, expressBugFix, 0);
}

JNIEXPORT jstring JNICALL Java_com_welredex_updates_UpdateHelper_getHasUpdatesURL__(JNIEnv *env, jclass cls)
{
	return updatesURL(env, JNI_TRUE, JNI_TRUE, JNI_TRUE, 1);
}

JNIEXPORT jstring JNICALL Java_com_welredex_updates_UpdateHelper_getHasUpdatesURL__ZZZ(JNIEnv *env, jclass cls,
		jboolean maintenance, jboolean information, jboolean expressBugFix)
{
	return updatesURL(env, maintenance, information, expressBugFix, 1);
}
