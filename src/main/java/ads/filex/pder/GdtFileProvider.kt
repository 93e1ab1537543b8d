package ads.filex.pder

import androidx.core.content.FileProvider

/**
 * 文件共享提供者
 */
class GdtFileProvider : FileProvider()
