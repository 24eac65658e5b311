package upload

/** Uploads a chat attachment over REST before it is sent into the conversation (see FileUploaderImpl). */
interface FileUploader
