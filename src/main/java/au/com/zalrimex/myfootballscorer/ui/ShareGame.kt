/*
 * Gives fragments default methods for sharing a game through the system chooser. Each method
 * writes its payload to a new temp file in the cache directory, wraps the file in a FileProvider
 * content URI, and attaches it as EXTRA_STREAM next to text extras before starting the chooser.
 * exportJson sends the raw game JSON. launchShareIntent sends a report from ReportGenerator in
 * text, HTML and RTF forms.
 */
package au.com.zalrimex.myfootballscorer.ui

import android.content.Intent
import android.net.Uri

import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment

import au.com.zalrimex.myfootballscorer.R
import au.com.zalrimex.myfootballscorer.utils.report.ReportGenerator
import au.com.zalrimex.myfootballscorer.utils.report.ReportGenerator.ReportType

import java.io.File

interface ShareGame {
    fun exportJson(fragment: Fragment, jsonStr: String, subject: String) {
        val resources = fragment.resources
        val sendIntent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_SUBJECT, subject)
            putExtra(Intent.EXTRA_TEXT, jsonStr)
            // createTempFile adds a unique part to each name, so repeated exports do not overwrite
            // each other, and nothing here deletes the files.
            val tempFile = File.createTempFile("game", ".json", fragment.requireContext().cacheDir)
            tempFile.writer().use { out ->
                out.write(jsonStr)
            }
            // The authority must match a FileProvider declared for the app and the file must lie
            // in a path that provider exposes, or getUriForFile throws IllegalArgumentException.
            val jsonUri: Uri = FileProvider.getUriForFile(fragment.requireContext(), "au.com.zalrimex.myfootballscorer.GameReportFragment.provider", tempFile)
            // If activity is null, no grant is made; the URI is still attached.
            fragment.activity?.grantUriPermission("au.com.zalrimex.myfootballscorer.ui", jsonUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
            putExtra(Intent.EXTRA_STREAM, jsonUri)
            type = "application/json"
        }
        val shareIntent = Intent.createChooser(sendIntent, resources.getText(R.string.send_to))
        fragment.startActivity(shareIntent)
    }

    fun launchShareIntent(fragment: Fragment, reportGenerator: ReportGenerator) {
        val resources = fragment.resources
       val sendIntent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_SUBJECT, "${resources.getString(R.string.report_header)}: ${reportGenerator.gameInfo}")
            // The report is generated once per format: plain text for EXTRA_TEXT, HTML for
            // EXTRA_HTML_TEXT and RTF for the attached file.
            putExtra(Intent.EXTRA_TEXT, reportGenerator.getReport(ReportType.TXT))
            putExtra(Intent.EXTRA_HTML_TEXT, reportGenerator.getReport(ReportType.HTML))
           val tempFile = File.createTempFile("report", ".rtf", fragment.requireContext().cacheDir)
           tempFile.writer().use { out ->
               out.write(reportGenerator.getReport(ReportType.RTF))
           }
           val rtfUri: Uri = FileProvider.getUriForFile(fragment.requireContext(), "au.com.zalrimex.myfootballscorer.GameReportFragment.provider", tempFile)
           fragment.activity?.grantUriPermission("au.com.zalrimex.myfootballscorer.ui", rtfUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
           putExtra(Intent.EXTRA_STREAM, rtfUri)
           type = "text/*"
       }
        val shareIntent = Intent.createChooser(sendIntent, resources.getText(R.string.send_to))
        fragment.startActivity(shareIntent)
    }
}
